/*
 * Checks the launcher. MainActivity must start on the home screen with its sections filled from
 * the API. Each entry of R.array.menu_titles must open the screen named at the same index in
 * SCREENS and hand that entry's title to it. Some entries open their screen as a fragment inside
 * MainActivity and others start an activity.
 */
package com.bhutikhorrorstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bhutikhorrorstories.activity.MainActivity;
import fragment.ScreenFragment;
import home.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherTest extends AppTest {
    /**
     * Indexed like R.array.menu_titles. Fragment entries are compared with the simple class name,
     * and activity entries with the short class name once ".activity." has been removed.
     */
    static final String[] SCREENS = {"HomeFragment", "LibraryFragment", "PlaylistsFragment", "PlaylistFragment", "SearchFragment",
        "OfflineMusicFragment", "AlbumsFragment", "ArtistsFragment", "SettingsFragment", "StoryListFragment", "StoryFragment",
        "SearchHostFragment", "PagedSearchHostFragment", "FilteredSearchHostFragment", "PagedResultsHostFragment", "FavoritesHolder",
        "DownloadTask", "ListTask", "FavoriteFragment", "StoryKeyboardFragment", "PlayerController", "DownloadActivity",
        "OfflinePlaylistBySongActivity", "SettingActivity"};

    @Test
    public void opensOnHomeSections() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenFragment home = shown(main);
        assertTrue(home instanceof HomeFragment);
        // The home list is filled from a background request, so the test waits for its adapter
        // before reading any rows.
        waitFor(() -> home.recyclerView.getAdapter() != null);
        // The first row is the trending heading; "The Lantern" must appear among the items loaded
        // from the server.
        assertEquals("Trending: Songs", rows(home.recyclerView).get(0));
        assertTrue(rows(home.recyclerView).contains("The Lantern"));
    }

    @Test
    public void eachMenuEntryOpensItsScreen() throws Exception {
        String[] titles = context().getResources().getStringArray(R.array.menu_titles);
        for (int i = 0; i < titles.length; i++) {
            // Each entry gets a fresh MainActivity, so one entry's started intent or fragment
            // cannot hide another entry's.
            MainActivity main = open(i);
            Intent started = shadowOf(main).getNextStartedActivity();
            // A started intent means the entry opened an activity, which carries the title as an
            // extra; with no intent, the entry swapped the fragment in place and carries the title
            // as pageTitle.
            if (started != null) {
                assertEquals(SCREENS[i], started.getComponent().getShortClassName().replace(".activity.", ""));
                assertEquals(titles[i], started.getStringExtra("title"));
            } else {
                assertEquals(SCREENS[i], shown(main).getClass().getSimpleName());
                assertEquals(titles[i], shown(main).pageTitle);
            }
        }
    }
}
