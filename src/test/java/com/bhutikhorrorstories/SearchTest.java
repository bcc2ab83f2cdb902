/*
 * Exercises the search box on many screens through searchView.input, where setText fires
 * onQueryTextChange and an IME search action fires onQueryTextSubmit. Typing tests load a list,
 * type, and wait until the shown rows match. Submit tests open a results fragment and then submit
 * again inside it with the network removed and restored. They check the toast, the URL-encoded
 * query kept in MediaCache and the rows. Expected rows follow ApiServer's search, which matches
 * the text against title or artist and serves pages of five songs.
 */
package com.bhutikhorrorstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DataSetObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import cache.MediaCache;
import com.bhutikhorrorstories.activity.MainActivity;
import fragment.ArtistsFragment;
import fragment.ScreenFragment;
import fragment.SettingsFragment;
import fragment.SongsFragment;
import data.DbHelper;
import model.SongItem;
import search.FilteredSearchFragment;
import search.PagedResultsFragment;
import search.PagedSearchFragment;
import search.ResultsFragment;
import search.SearchResultsFragment;
import search.TracksFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

public class SearchTest extends AppTest {
    /** ListenerDispatcher kind 10: typing before the list loads or while the dialog shows is dropped; then it filters, ignoring case, and "" brings all back. */
    @Test
    public void dispatcherFiltersAsTyped() throws Exception {
        addSongs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ShadowActivity.clickMenuItem selects menu item 8; executePendingTransactions lets its
        // fragment show before shown reads it.
        shadowOf(main).clickMenuItem(8);
        main.getFragmentManager().executePendingTransactions();
        SettingsFragment s = (SettingsFragment) shown(main);
        s.searchView.input.setText("wh");
        waitFor(() -> s.adapter != null);
        // Rows come back sorted by title, not in the order addSongs inserted them.
        List<String> all = List.of("Night Walk", "Red Lantern", "Whispers");
        assertEquals(all, rows(s.recyclerView));
        s.dialog.show();
        assertEquals(0, changes(s, "wh"));
        s.dialog.dismiss();
        // Upper case "WH" still matches Whispers, the only title containing "wh".
        s.searchView.input.setText("WH");
        waitFor(() -> rows(s.recyclerView).equals(List.of("Whispers")));
        s.searchView.input.setText("");
        waitFor(() -> rows(s.recyclerView).equals(all));
    }

    /** Rows that arrive after the text is typed, on later pages too, are filtered as well. */
    @Test
    public void laterRowsAreFiltered() throws Exception {
        ScreenFragment s = shown(open(4));
        s.searchView.input.setText("AL");
        // Only these two titles contain "al" (in Walk and Call), so "AL" must match regardless of
        // case.
        waitFor(() -> rows(s.recyclerView).equals(List.of("Night Walk", "Midnight Call")));
    }

    /** NotificationParams type 8: no filtering while searchView.Q is set, i.e. until a second after the artists show. */
    @Test
    public void paramsFilterWaitsForQ() throws Exception {
        addSongs();
        ArtistsFragment a = (ArtistsFragment) shown(open(7));
        waitFor(() -> a.adapter != null);
        // While Q is set the text changes nothing, and the artists keep their insertion order.
        assertEquals(0, changes(a, "rav"));
        assertEquals(List.of("Ravi", "Meera", "Arjun"), rows(a.recyclerView));
        // Advances the paused main looper by one second, running what was posted with that delay;
        // after that typing filters.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.searchView.input.setText("RAV");
        waitFor(() -> rows(a.recyclerView).equals(List.of("Ravi")));
    }

    /** ListenerDispatcher 12 opens ResultsFragment in song_view_container; its kind 19 reloads. */
    @Test
    public void dispatcherSubmitOpensThenReloads() throws Exception {
        reload(submitted(2, ResultsFragment.class, R.string.app_music_title, R.id.song_view_container, () -> MediaCache.SONG_TYPE), R.string.str_offline_message, () -> MediaCache.SONG_TYPE);
    }

    /** NotificationParams 7, 11 and 16 open their results in content_fl, where types 18, 19 and the default reload. */
    @Test
    public void paramsSubmitOpensThenReloads() throws Exception {
        Supplier<String> query = () -> MediaCache.searchQuery;
        reload(submitted(11, SearchResultsFragment.class, R.string.tag_second_ofcat_frag, R.id.content_fl, query), R.string.no_internet_error, query);
        reload(submitted(12, PagedSearchFragment.class, R.string.tag_third_cat_frag, R.id.content_fl, query), R.string.no_internet_error, query);
        reload(submitted(14, PagedResultsFragment.class, R.string.tag_second_ofcat_frag, R.id.content_fl, query), R.string.no_internet_error, query);
    }

    /** ListenerDispatcher 11 and 14 open TracksFragment; NotificationParams 13 opens results that type 20 filters as typed. */
    @Test
    public void otherSubmitsOpenTheirResults() throws Exception {
        submitted(0, TracksFragment.class, R.string.search_title, R.id.song_view_container, () -> MediaCache.SONG_TYPE);
        submitted(1, TracksFragment.class, R.string.search_title, R.id.song_view_container, () -> MediaCache.SONG_TYPE);
        // "zzz" matches no loaded result, and "" restores the single search hit.
        SongsFragment f = submitted(13, FilteredSearchFragment.class, R.string.tag_third_cat_frag, R.id.content_fl, () -> MediaCache.searchQuery);
        f.searchView.input.setText("zzz");
        waitFor(() -> rows(f.recyclerView).isEmpty());
        f.searchView.input.setText("");
        waitFor(() -> rows(f.recyclerView).equals(List.of("The Old House")));
    }

    /** Back after a submit shows the searched screen again and leaves the back stack empty. */
    @Test
    public void backReturnsToSearchedScreen() throws Exception {
        MainActivity main = open(2);
        ScreenFragment host = shown(main);
        submit(host, "old house");
        main.getFragmentManager().executePendingTransactions();
        // The first back pops the one back-stack entry without finishing; only the second back
        // finishes the activity.
        main.onBackPressed();
        assertFalse(host.isHidden());
        assertEquals(0, main.getFragmentManager().getBackStackEntryCount());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** ListenerDispatcher 6 (downloads), 8 (albums), 13 (the queue), 15 (playlist) and the default (browse) filter their lists. */
    @Test
    public void otherListsFilterAsTyped() throws Exception {
        addSongs();
        new DbHelper(context()).getWritableDatabase().execSQL("INSERT INTO downloads VALUES (?, ?, ?, ?, ?), (?, ?, ?, ?, ?)", new Object[] {"7", "Tale", "Ravi", "u", "tale", "8", "Bell", "Ravi", "u", "bell"});
        File temp = new File(context().getExternalFilesDir(""), "temp");
        // mkdirs() fails when temp already exists, so the external files dir must start without
        // it.
        assertTrue(temp.mkdirs() && new File(temp, "tale.mp3").createNewFile() && new File(temp, "bell.mp3").createNewFile());
        for (String title : new String[] {"Alpha", "Beta"}) MediaCache.queue.add(new SongItem(title, "", "", "", "", "", title, "", "", "", "0", "0", true));
        int[] entries = {5, 6, 20, 3, 4};
        String[] kept = {"Bell", "City Nights", "Beta", "Whispers", "Whispers"};
        for (int i = 0; i < entries.length; i++) {
            ScreenFragment s = shown(open(entries[i]));
            // Waits for more than one row so the filter has something to remove.
            waitFor(() -> s.recyclerView.getAdapter() != null && s.recyclerView.getAdapter().getCount() > 1);
            // Types letters two to four of the kept title in upper case: "Bell" gives "ELL", "City
            // Nights" gives "ITY" and "Beta" gives "ETA". On each screen only the kept row
            // contains these.
            s.searchView.input.setText(kept[i].substring(1, 4).toUpperCase());
            List<String> rows = List.of(kept[i]);
            waitFor(() -> rows(s.recyclerView).equals(rows));
        }
    }

    private static void addSongs() {
        addSong(1, "Night Walk", "Ravi", 1, "Dark Tales", 1, "x");
        addSong(2, "Whispers", "Meera", 2, "Dark Tales", 1, "x");
        addSong(3, "Red Lantern", "Arjun", 3, "City Nights", 2, "x");
    }

    /** Types the text and counts the list changes it makes at once (the filter itself publishes later). */
    private static int changes(ScreenFragment f, String text) {
        // A one-element array lets the anonymous observer raise a count that the method then
        // returns.
        int[] n = {0};
        f.recyclerView.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                n[0]++;
            }
        });
        f.searchView.input.setText(text);
        return n[0];
    }

    private static void submit(ScreenFragment f, String text) {
        f.searchView.input.setText(text);
        // onEditorAction with IME_ACTION_SEARCH runs the field's editor listener, which submits
        // the current text.
        f.searchView.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Submits "old house" on menu entry i and checks the screen it opens, with its results. */
    private static SongsFragment submitted(int i, Class<?> cls, int tag, int container, Supplier<String> query) throws Exception {
        MainActivity main = open(i);
        ScreenFragment host = shown(main);
        submit(host, "old house");
        // The query is stored URL-encoded, and already at submit time, before any transaction
        // runs.
        assertEquals("old%20house", query.get());
        main.getFragmentManager().executePendingTransactions();
        SongsFragment r = (SongsFragment) main.getFragmentManager().findFragmentByTag(main.getString(tag));
        assertEquals(cls, r.getClass());
        // getId() of an added fragment is the id of its container view.
        assertEquals(container, r.getId());
        assertTrue(host.isHidden());
        assertEquals(1, main.getFragmentManager().getBackStackEntryCount());
        // SearchResultsFragment loads one page; the others must also reach lastPage before their
        // rows are read.
        boolean paged = cls != SearchResultsFragment.class;
        waitFor(() -> !r.results.isEmpty() && (r.lastPage || !paged));
        assertEquals(List.of("The Old House"), rows(r.recyclerView));
        return r;
    }

    /** A submit offline only toasts; online it reloads from page 1 (SearchResultsFragment shows that page alone). */
    private static void reload(SongsFragment r, int offline, Supplier<String> query) throws Exception {
        boolean paged = r.getClass() != SearchResultsFragment.class;

        ConnectivityManager cm = context().getSystemService(ConnectivityManager.class);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // Removing the active network makes the next submit an offline one; the saved value
        // restores it later.
        shadowOf(cm).setActiveNetworkInfo(null);
        ShadowToast.reset();
        submit(r, "a");
        assertEquals(context().getString(offline), ShadowToast.getTextOfLatestToast());
        assertEquals("old%20house", query.get());
        // Offline, neither the stored query nor the rows change.
        assertEquals(List.of("The Old House"), rows(r.recyclerView));

        shadowOf(cm).setActiveNetworkInfo(net);
        submit(r, "a");
        assertEquals("a", query.get());
        // Online, the old rows are cleared at once, before page 1 arrives.
        assertEquals(List.of(), rows(r.recyclerView));
        // Every catalogue song has an "a" in its title or artist, so all seven match in catalogue
        // order: five on page 1 and two on page 2.
        List<String> songs = List.of("Night Walk", "The Old House", "Whispers", "Haunted Well", "Last Train", "Red Lantern", "Midnight Call");
        waitFor(() -> r.results.size() == (paged ? 7 : 5) && (r.lastPage || !paged));
        assertEquals(paged ? songs : songs.subList(0, 5), rows(r.recyclerView));
    }
}
