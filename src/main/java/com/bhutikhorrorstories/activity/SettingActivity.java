/*
 * Shows the settings layout with a progress dialog and a cache-size text. Each tap on the
 * clear-cache button runs a new MediaTask of kind 8 on this activity.
 */
package com.bhutikhorrorstories.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import app.media.task.MediaTask;
import com.bhutikhorrorstories.R;

/** Settings: a button that clears the app's caches. */
public class SettingActivity extends Activity {
    public ProgressDialog progressDialog;
    public TextView cacheSizeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        progressDialog = new ProgressDialog(this);
        cacheSizeText = findViewById(R.id.cache_size);
        findViewById(R.id.clear_cache).setOnClickListener(v -> new MediaTask(this, 8).execute());
    }
}
