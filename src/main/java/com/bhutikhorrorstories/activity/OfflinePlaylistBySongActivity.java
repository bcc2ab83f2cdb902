/*
 * Sets up one playlist's screen on create with a database helper and a NamedItem of the "id" extra
 * and the title, then runs a MediaTask of kind 5 on this activity. updateEmptyView shows the empty
 * view instead of the list whenever songs is empty.
 */
package com.bhutikhorrorstories.activity;

import android.os.Bundle;
import android.view.View;

import adapter.MediaListAdapter;
import app.media.task.MediaTask;
import data.DbHelper;
import model.NamedItem;
import model.SongItem;

import java.util.ArrayList;

/** The device's songs of the playlist whose id the "id" extra gives. */
public class OfflinePlaylistBySongActivity extends ScreenActivity {
    public ArrayList<SongItem> songs = new ArrayList<>();
    public DbHelper dbHelper;
    public NamedItem playlist;
    public MediaListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = new DbHelper(this);
        playlist = new NamedItem(getIntent().getStringExtra("id"), getTitle().toString());
        new MediaTask(this, 5).execute();
    }

    public void updateEmptyView() {
        recyclerView.setVisibility(songs.isEmpty() ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
