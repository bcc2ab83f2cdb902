package com.bhutikhorrorstories.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bhutikhorrorstories.R;

/** An activity showing a list, with a progress bar and an empty view; the "title" extra names it. */
public abstract class ScreenActivity extends Activity {
    public ProgressBar progressBar;
    public FrameLayout emptyLayout;
    public ListView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_list);
        findViewById(R.id.search_view).setVisibility(View.GONE);
        progressBar = findViewById(R.id.progress);
        emptyLayout = findViewById(R.id.empty);
        recyclerView = findViewById(R.id.list);
        if (getIntent().hasExtra("title")) setTitle(getIntent().getStringExtra("title"));
    }
}
