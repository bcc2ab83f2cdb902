/*
 * Hosts the app's screens: onCreate opens the home screen, and each options-menu entry opens the
 * screen at the same index in SCREENS. open starts an activity for an Activity class. For any
 * other class it builds a ScreenFragment through the no-argument constructor, empties the back
 * stack and removes every shown fragment, then adds the new one. Back pops a stacked fragment
 * first and falls back to the default only when none is left.
 */
package com.bhutikhorrorstories.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.media.task.OfflineMusicFragment;
import app.media.task.SearchHostFragment;
import app.media.task.StoryListFragment;
import com.bhutikhorrorstories.R;
import fragment.AlbumsFragment;
import fragment.ArtistsFragment;
import fragment.ScreenFragment;
import fragment.SettingsFragment;
import fragment.StoryFragment;
import home.FavoritesHolder;
import home.HomeFragment;
import home.LibraryFragment;
import home.PlaylistFragment;
import home.PlaylistsFragment;
import offline.DownloadTask;
import screen.FavoriteFragment;
import screen.FilteredSearchHostFragment;
import screen.PagedResultsHostFragment;
import screen.PagedSearchHostFragment;
import screen.PlayerController;
import screen.StoryKeyboardFragment;
import screens.ListTask;
import search.SearchFragment;

/** The launcher: opens on the home screen, and its menu opens every other screen no screen opens. */
public class MainActivity extends Activity {
    /** The screens of the menu, in the order of R.array.menu_titles. */
    static final Class<?>[] SCREENS = {HomeFragment.class, LibraryFragment.class, PlaylistsFragment.class, PlaylistFragment.class,
        SearchFragment.class, OfflineMusicFragment.class, AlbumsFragment.class, ArtistsFragment.class, SettingsFragment.class,
        StoryListFragment.class, StoryFragment.class, SearchHostFragment.class, PagedSearchHostFragment.class,
        FilteredSearchHostFragment.class, PagedResultsHostFragment.class, FavoritesHolder.class, DownloadTask.class, ListTask.class,
        FavoriteFragment.class, StoryKeyboardFragment.class, PlayerController.class, DownloadActivity.class,
        OfflinePlaylistBySongActivity.class, SettingActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // On recreation the fragment manager restores the shown fragments itself, so opening home
        // again would add a second one.
        if (savedInstanceState == null) open(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String[] titles = getResources().getStringArray(R.array.menu_titles);
        // Each item's id and order are its index, which onOptionsItemSelected passes straight to
        // open. titles must therefore line up with SCREENS, and a title past the end of SCREENS
        // would make open throw.
        for (int i = 0; i < titles.length; i++) menu.add(Menu.NONE, i, i, titles[i]);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        open(item.getItemId());
        return true;
    }

    /** Back leaves opened results for the screen searched; with nothing stacked it finishes as before. */
    @Override
    public void onBackPressed() {
        // popBackStackImmediate returns false when nothing is stacked.
        if (!getFragmentManager().popBackStackImmediate()) super.onBackPressed();
    }

    /** Screens are fragments under the tag R.string.tag_second_cat_frag, the search hosts in R.id.content_fl; activities get the title and playlist "1". */
    void open(int index) {
        String title = getResources().getStringArray(R.array.menu_titles)[index];
        Class<?> screen = SCREENS[index];
        // Example: index 21 is DownloadActivity, so it is started as an activity and the shown
        // fragments stay as they are.
        if (Activity.class.isAssignableFrom(screen)) {
            startActivity(new Intent(this, screen).putExtra("title", title).putExtra("id", "1"));
            return;
        }
        ScreenFragment fragment;
        try {
            // Every non-activity entry needs a public no-argument constructor, or this throws
            // IllegalStateException. A class that is not a ScreenFragment fails the cast with
            // ClassCastException instead.
            fragment = (ScreenFragment) screen.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        fragment.pageTitle = title;
        FragmentManager manager = getFragmentManager();
        // Popping inclusively with a null name empties the whole back stack, so results opened
        // from an earlier screen do not stay under the new one.
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment shown : manager.getFragments()) transaction.remove(shown);
        // SearchHostFragment and any subclass go in R.id.content_fl; all other screens go in
        // R.id.song_view_container.
        int container = fragment instanceof SearchHostFragment ? R.id.content_fl : R.id.song_view_container;
        transaction.add(container, fragment, getString(R.string.tag_second_cat_frag)).commit();
    }
}
