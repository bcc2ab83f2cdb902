/*
 * open starts this activity with a type string and an id. onCreate reads both back and keeps the
 * id as keySuffix as well. It then creates the database and media helpers before running a
 * MediaTask of kind 6 on this activity.
 */
package com.bhutikhorrorstories.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import adapter.MediaListAdapter;
import app.media.task.MediaTask;
import data.DbHelper;
import data.MediaHelper;
import model.SongItem;

import java.util.ArrayList;

/** The songs of one album, artist or playlist: type is the text of R.string.album, artist or playlist, sourceId its id. */
public class OfflineSongByActivity extends ScreenActivity {
    public ArrayList<SongItem> songs = new ArrayList<>();
    public String type;
    public String sourceId;
    public String keySuffix;
    public String sourceKey = "";
    public DbHelper dbHelper;
    public final String[] projection = {"_id", "duration", "title", "artist", "album_id"};
    public MediaHelper mediaHelper;
    public MediaListAdapter adapter;

    public static void open(Context context, int type, String id) {
        // The type resource id is resolved to text here, so the extra carries a string. For
        // example, AlbumAdapter passes R.string.album, and the extra holds that string's text.
        context.startActivity(new Intent(context, OfflineSongByActivity.class).putExtra("type", context.getString(type)).putExtra("id", id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        sourceId = getIntent().getStringExtra("id");
        keySuffix = sourceId;
        dbHelper = new DbHelper(this);
        mediaHelper = new MediaHelper(this);
        new MediaTask(this, 6).execute();
    }
}
