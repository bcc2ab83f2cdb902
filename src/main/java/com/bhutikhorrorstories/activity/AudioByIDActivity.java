/*
 * Runs one ApiTask on create and builds the list from its reply. ApiHelper.songs parses the reply
 * into a LockedSongAdapter, which is set on the list view.
 */
package com.bhutikhorrorstories.activity;

import android.os.Bundle;

import section.LockedSongAdapter;
import util.ApiHelper;
import util.ApiTask;

/** Shows the "name" extra and the API's songs for the "type" and "id" extras. */
public class AudioByIDActivity extends ScreenActivity {
    public LockedSongAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("name"));
        String request = new ApiHelper(this).buildRequest("by_id", 1, getIntent().getStringExtra("id"), "", getIntent().getStringExtra("type"));
        // adapter stays null until this callback runs on the reply.
        new ApiTask(this, request, reply -> {
            adapter = new LockedSongAdapter(this, ApiHelper.songs(reply));
            recyclerView.setAdapter(adapter);
        }).execute();
    }
}
