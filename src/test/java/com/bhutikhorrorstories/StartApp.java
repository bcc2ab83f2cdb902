package com.bhutikhorrorstories;

import com.bhutikhorrorstories.activity.MainActivity;
import fragment.ScreenFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Starts the app under Robolectric, with the API server and media store stand-ins, and prints its first screen. */
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenFragment first = shown(main);
        waitFor(() -> first.recyclerView.getAdapter() != null);
        System.out.println(main.getTitle() + ": " + first.getClass().getSimpleName());
        for (String row : rows(first.recyclerView)) System.out.println("  " + row);
    }
}
