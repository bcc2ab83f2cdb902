/*
 * Sets up the downloads screen on create with a database helper and the page title, then hands
 * this activity to a MediaTask of kind 4.
 */
package com.bhutikhorrorstories.activity;

import android.os.Bundle;

import adapter.MediaListAdapter;
import app.media.task.MediaTask;
import data.DbHelper;
import model.SongItem;

import java.util.ArrayList;

/** The downloads saved in the database whose files are in the temp folder. */
public class DownloadActivity extends ScreenActivity {
    public final ArrayList<SongItem> downloadedSongs = new ArrayList<>();
    public DbHelper dbHelper;
    public MediaListAdapter adapter;
    public String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = new DbHelper(this);
        // getTitle already holds the "title" extra here when one was passed, because
        // ScreenActivity.onCreate sets it first.
        pageTitle = getTitle().toString();
        new MediaTask(this, 4).execute();
    }
}
