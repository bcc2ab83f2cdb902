/*
 * Drives the offline screens. Songs are placed in the media store through AppTest.addSong, and
 * rows are written straight into the app's SQLite database through DbHelper. The tests cover
 * pairing saved downloads with files in the temp folder, the empty-view buttons, album and artist
 * drill-down with the delayed search filter, title sorting with caching, offline playlist songs
 * and cache clearing. Screens are reached by menu index, and the activities they start are built
 * with AppTest.next.
 */
package com.bhutikhorrorstories;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.bhutikhorrorstories.activity.*;
import data.DbHelper;
import fragment.ScreenFragment;
import model.SongItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.*;

public class OfflineLibraryTest extends AppTest {
    /**
     * Owner package for the added songs, equal to the app's own package name.
     */
    static final String OWN = "com.bhutikhorrorstories";

    @Test
    public void downloadsPairSavedSongsWithTempFiles() throws Exception {
        // Three saved downloads are created, but only tale1 and tale2 get matching files below.
        save("downloads", null, 0, "Lost", "tale3");
        save("downloads", null, 0, "Bell", "tale2");
        save("downloads", null, 0, "Ash", "tale1");
        // A file pairs when its name contains the download name. x_tale1.mp3 pairs with tale1 and
        // tale2.mp3 with tale2, tale3 has no file, and stray.mp3 has no row.
        file(temp(), "x_tale1.mp3");
        file(temp(), "tale2.mp3");
        file(temp(), "stray.mp3");
        // Entry 5 shows downloads as a fragment and entry 21 opens DownloadActivity; both must
        // list only Ash and Bell.
        ScreenFragment s = shown(open(5));
        waitFor(() -> s.recyclerView.getAdapter() != null);
        checkPaired(s.recyclerView);
        DownloadActivity d = next(open(21));
        waitFor(() -> d.adapter != null);
        checkPaired(d.recyclerView);
    }

    @Test
    public void emptyViewButtonsGoHomeOrScanAgain() throws Exception {
        MainActivity main = open(5);
        ScreenFragment s = shown(main);
        // With no data, the empty layout is shown and the list is hidden.
        waitFor(() -> s.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, s.recyclerView.getVisibility());
        // The home button starts MainActivity again.
        s.emptyLayout.findViewById(R.id.browser_home_title).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ScreenFragment albums = shown(open(6));
        waitFor(() -> albums.emptyLayout.getVisibility() == View.VISIBLE);
        // The song is added only after the empty view showed, so only the scan-again button can
        // bring it in.
        addSong(1, "Ash", "Ann", 1, "Dusk", 2, OWN);
        albums.emptyLayout.findViewById(R.id.recent_played_home_title).performClick();
        waitFor(() -> albums.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(List.of("Dusk"), rows(albums.recyclerView));
    }

    @Test
    public void albumsAndArtistsOpenTheirSongs() throws Exception {
        addSong(1, "Bell", "Ann", 1, "Dusk", 2, OWN);
        addSong(2, "Crow", "Bob", 2, "Dawn", 1, OWN);
        addSong(3, "Ash", "Ann", 1, "Dusk", 2, OWN);
        // A row with is_music 0 is inserted directly. It shares Ann and Dusk but must not appear
        // among their songs, which songsOf expects to be exactly Ash and Bell.
        ContentValues ring = new ContentValues();
        ring.put("title", "Ring");
        ring.put("artist", "Ann");
        ring.put("artist_id", 1);
        ring.put("album", "Dusk");
        ring.put("album_id", 2);
        ring.put("is_music", 0);
        context().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ring);
        // Entry 6 lists albums and entry 7 artists. Tapping Dusk or Ann leads to the same two
        // songs, while Crow belongs to Bob and Dawn.
        songsOf(6, "Dusk", "Dawn");
        ScreenFragment s = songsOf(7, "Ann", "Bob");
        ListView artists = s.recyclerView;
        // Typing filters the artists only from a second after they show.
        s.searchView.input.setText("bo");
        // After 300 ms and an idle, both artists are still listed, so the early input changed
        // nothing.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows(artists).size());
        // The looper clock is advanced by a second, and the same text typed again then narrows the
        // list to Bob.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        s.searchView.input.setText("bo");
        waitFor(() -> rows(artists).equals(List.of("Bob")));
    }

    @Test
    public void deviceSongsSortedByTitleAndCached() throws Exception {
        addSong(1, "Bell", "Ann", 1, "Dusk", 2, OWN);
        addSong(2, "Ash", "Bob", 2, "Dawn", 1, OWN);
        // Cat is added at the end of the first pass, yet the second open still shows only Ash and
        // Bell, so the list comes from a cache filled on the first open.
        for (int i = 0; i < 2; i++) {
            ScreenFragment s = shown(open(8));
            waitFor(() -> s.recyclerView.getAdapter() != null);
            assertEquals(List.of("Ash", "Bell"), rows(s.recyclerView));
            addSong(3, "Cat", "Bob", 2, "Dawn", 1, OWN);
        }
    }

    @Test
    public void playlistShowsItsOfflineSongs() throws Exception {
        // Only Ash, the offline row of playlist 1, is expected: neither the online row (flag 1)
        // nor playlist 2's row should show.
        save("playlist_songs", "1", 0, "Ash", "a");
        save("playlist_songs", "1", 1, "Online", "b");
        save("playlist_songs", "2", 0, "Other", "c");
        OfflinePlaylistBySongActivity p = next(open(22));
        waitFor(() -> p.adapter != null);
        assertEquals(List.of("Ash"), rows(p.recyclerView));
        // No screen opens OfflineSongByActivity on a playlist; its intent is built here.
        Intent i = new Intent(context(), OfflineSongByActivity.class).putExtra("type", "Playlist").putExtra("id", "1");
        OfflineSongByActivity by = Robolectric.buildActivity(OfflineSongByActivity.class, i).setup().get();
        waitFor(() -> by.adapter != null);
        assertEquals(List.of("Ash"), rows(by.recyclerView));
    }

    @Test
    public void clearCacheEmptiesCacheFolders() throws Exception {
        SettingActivity a = next(open(23));
        // One file sits in a subfolder of the internal cache and one in the external cache, so
        // both folders and nested content are checked.
        File inner = file(a.getCacheDir(), "sub/a.tmp");
        File outer = file(a.getExternalCacheDir(), "b.tmp");
        a.findViewById(R.id.clear_cache).performClick();
        // Clearing finishes off the main thread, and the toast marks the moment it is done.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(inner.exists() || outer.exists() || a.progressDialog.isShowing());
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast());
        // The size label reads 0 MB once the folders are empty.
        assertEquals("0 MB", a.cacheSizeText.getText().toString());
    }

    /** Opens the albums or artists, taps one and checks its songs; gives the screen tapped. */
    private static ScreenFragment songsOf(int entry, String tap, String other) throws Exception {
        MainActivity main = open(entry);
        ScreenFragment s = shown(main);
        ListView list = s.recyclerView;
        waitFor(() -> list.getAdapter() != null);
        // Both sides are sorted, so the check ignores the order of the list.
        assertEquals(sorted(new ArrayList<>(List.of(tap, other))), sorted(rows(list)));
        // The row view is built from the adapter and clicked directly, which relies on each row
        // carrying its own click listener rather than on ListView item clicks.
        list.getAdapter().getView(rows(list).indexOf(tap), null, list).performClick();
        OfflineSongByActivity by = next(main);
        waitFor(() -> by.adapter != null);
        // Whichever album or artist was tapped, the songs must be Ash and Bell in any order.
        assertEquals(List.of("Ash", "Bell"), sorted(rows(by.recyclerView)));
        return s;
    }

    private static void checkPaired(ListView list) {
        assertEquals(List.of("Ash", "Bell"), sorted(rows(list)));
        for (int i = 0; i < 2; i++) {
            SongItem song = (SongItem) list.getAdapter().getItem(i);
            // Each row's file name must contain its download name, which shows that the pairing
            // picked the right file.
            assertTrue(new File(song.filePath).getName().contains(song.downloadName));
        }
    }

    /**
     * A null playlist writes a downloads row without the playlist_id and online columns.
     */
    private static void save(String table, String playlist, int online, String title, String name) {
        ContentValues v = new ContentValues();
        if (playlist != null) {
            v.put("playlist_id", playlist);
            v.put("online", online);
        }
        v.put("title", title);
        v.put("download_name", name);
        new DbHelper(context()).getWritableDatabase().insert(table, null, v);
    }

    private static File temp() {
        // The tests put download files in the temp folder under the external files directory.
        return new File(context().getExternalFilesDir(""), "temp");
    }

    private static File file(File dir, String path) throws Exception {
        File f = new File(dir, path);
        // mkdirs allows nested paths such as sub/a.tmp, and createNewFile fails the test if the
        // file already exists.
        f.getParentFile().mkdirs();
        assertTrue(f.createNewFile());
        return f;
    }

    private static List<String> sorted(List<String> rows) {
        // Sorts in place and returns the same list, so the caller must pass a mutable list;
        // songsOf wraps List.of in an ArrayList for that reason.
        Collections.sort(rows);
        return rows;
    }
}
