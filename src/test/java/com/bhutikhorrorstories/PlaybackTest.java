/*
 * Drives song taps on many screens and checks that they reach PlayerService and playback. Each
 * test shows a list and clicks a row through tap, which takes the resulting start intent. It then
 * asserts the static MediaCache queue state the tap left behind. play runs PlayerService on that
 * intent with Robolectric's shadow MediaPlayer until it plays the expected data source.
 * ApiServer.plays shows which song ids reached the server's single_song method, and it stays empty
 * for offline sources.
 */
package com.bhutikhorrorstories;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import api.ApiServer;
import app.media.task.MediaTask;
import cache.MediaCache;
import com.bhutikhorrorstories.activity.DownloadActivity;
import com.bhutikhorrorstories.activity.MainActivity;
import com.bhutikhorrorstories.activity.OfflinePlaylistBySongActivity;
import com.bhutikhorrorstories.activity.OfflineSongByActivity;
import com.bhutikhorrorstories.activity.PlayerService;
import data.DbHelper;
import fragment.ScreenFragment;
import fragment.SongsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlaybackTest extends AppTest {
    /** Taps row i; gives the PlayerService start it asked for. */
    private static Intent tap(ListView list, int i) {
        // Builds a fresh row view with no recycled view and clicks it, so only a click listener
        // the adapter set on the row reacts; the ListView's OnItemClickListener is not called this
        // way.
        list.getAdapter().getView(i, null, list).performClick();
        // Pops the oldest start recorded by the shadow application; if the tap started no service
        // this is null and the next line fails with a NullPointerException.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PlayerService.class.getName(), start.getComponent().getClassName());
        assertEquals("action.ACTION_PLAY", start.getAction());
        return start;
    }

    /** Runs the service on that start until it plays url. */
    private static PlayerService play(Intent start, String url) throws Exception {
        // The shadow player rejects a data source it has no MediaInfo for; this one lasts 1000 ms
        // and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // create() and then startCommand(0, 1) call onStartCommand with the tapped intent, flags 0
        // and start id 1.
        PlayerService service = Robolectric.buildService(PlayerService.class, start).create().startCommand(0, 1).get();
        waitFor(() -> service.player != null && service.player.isPlaying());
        assertEquals(DataSource.toDataSource(url), shadowOf(service.player).getDataSource());
        return service;
    }

    private static ListView loaded(ScreenFragment screen) throws Exception {
        return loaded(screen.recyclerView);
    }

    private static ListView loaded(ListView list) throws Exception {
        waitFor(() -> list.getAdapter() != null && !list.getAdapter().isEmpty());
        return list;
    }

    @Test
    public void tappedApiSongIsSentAsSingleSongThenPlayedAndABadPositionPlaysNothing() throws Exception {
        // ApiServer builds each song url as audio/<id>.mp3 under the API url, so row 1 here is
        // song 2, and plays must hold exactly one single_song request for it.
        PlayerService service = play(tap(loaded(shown(open(18))), 1), context().getString(R.string.api_url) + "audio/2.mp3");
        assertEquals(List.of("2"), ApiServer.plays);
        MediaPlayer player = service.player;
        // With queuePosition 9 and the task given position 7, doInBackground must answer "0", keep
        // the same MediaPlayer object and report no further play.
        MediaCache.queuePosition = 9;
        assertEquals("0", new MediaTask(service, 7).doInBackground(null));
        assertSame(player, service.player);
        assertEquals(List.of("2"), ApiServer.plays);
    }

    @Test
    public void deviceSongPlaysOfflineAndQueueIsRebuiltOnlyFromAnotherScreen() throws Exception {
        addSong(1, "Alpha", "Ravi", 1, "Tales", 1, "x");
        addSong(2, "Beta", "Ravi", 1, "Tales", 1, "x");
        ListView list = loaded(shown(open(8)));
        Intent start = tap(list, 1);
        // A tap on this screen copies MediaCache.songs into the queue and sets currentScreen and
        // queueChanged.
        assertEquals(MediaCache.songs, MediaCache.queue);
        assertEquals("FragmentOFSongs", MediaCache.currentScreen);
        assertTrue(MediaCache.queueChanged);
        play(start, "content://media/external/audio/media/2");
        assertTrue(ApiServer.plays.isEmpty());
        // Cleared by hand so the next tap on the same screen can show it does not rebuild the
        // queue and only moves queuePosition.
        MediaCache.queueChanged = false;
        tap(list, 0);
        assertFalse(MediaCache.queueChanged);
        assertEquals(0, MediaCache.queuePosition);
        ListView queued = shown(open(20)).recyclerView;
        assertEquals(List.of("Alpha", "Beta"), rows(queued));
        tap(queued, 1);
        assertFalse(MediaCache.queueChanged);
        assertEquals(1, MediaCache.queuePosition);
    }

    @Test
    public void dispatcherScreensPlayTheTappedSongAndStopStopsTheService() throws Exception {
        for (int entry : new int[] {16, 17}) {
            ScreenFragment screen = shown(open(entry));
            tap(loaded(screen), 2);
            // assertSame demands the very object from the fragment's results at the position just
            // set, not an equal copy.
            assertSame(((SongsFragment) screen).results.get(2), MediaCache.queue.get(MediaCache.queuePosition));
            assertTrue(MediaCache.isOnline);
            screen.stopButton.performClick();
            Intent stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
            assertEquals(PlayerService.class.getName(), stop.getComponent().getClassName());
        }
    }

    @Test
    public void playlistActivitySongPlays() throws Exception {
        // Positional VALUES, so the seven values must follow the column order of playlist_songs.
        new DbHelper(context()).getWritableDatabase().execSQL(
            "INSERT INTO playlist_songs VALUES (?, ?, ?, ?, ?, ?, ?)", new Object[] {"1", 0, "9", "Tale", "Ravi", "http://x/tale.mp3", "tale"});
        Intent intent = shadowOf(open(22)).getNextStartedActivity();
        OfflinePlaylistBySongActivity playlist = Robolectric.buildActivity(OfflinePlaylistBySongActivity.class, intent).setup().get();
        waitFor(() -> playlist.adapter != null);
        play(tap(playlist.recyclerView, 0), "http://x/tale.mp3");
        assertTrue(ApiServer.plays.isEmpty());
    }

    /** NotificationParams 6 and its default, ListenerDispatcher 16 and its default, ItemClickHandler 5 and 28 queue the row tapped. */
    @Test
    public void otherSongScreensQueueTheRowTapped() throws Exception {
        addSong(1, "Alpha", "Ravi", 1, "Tales", 1, "x");
        new DbHelper(context()).getWritableDatabase().execSQL("INSERT INTO downloads VALUES (?, ?, ?, ?, ?)", new Object[] {"7", "Tale", "Ravi", "http://x/t.mp3", "tale"});
        File temp = new File(context().getExternalFilesDir(""), "temp");
        // mkdirs() gives false when temp already exists, so this needs an external files dir
        // without it; the song file is created empty.
        assertTrue(temp.mkdirs() && new File(temp, "tale.mp3").createNewFile());
        List<ListView> lists = new ArrayList<>();
        for (int entry : new int[] {5, 15, 19}) lists.add(shown(open(entry)).recyclerView);
        MainActivity main = open(0);
        shown(main).searchView.input.setText("walk");
        shown(main).searchView.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        main.getFragmentManager().executePendingTransactions();
        lists.add(((ScreenFragment) main.getFragmentManager().findFragmentByTag(main.getString(R.string.search_title))).recyclerView);
        lists.add(((DownloadActivity) next(open(21))).recyclerView);
        MainActivity albums = open(6);
        // Clicked directly rather than through tap, because this row opens OfflineSongByActivity
        // instead of starting the service.
        loaded(shown(albums)).getAdapter().getView(0, null, shown(albums).recyclerView).performClick();
        lists.add(((OfflineSongByActivity) next(albums)).recyclerView);
        for (ListView list : lists) {
            tap(loaded(list), 0);
            assertEquals(rows(list).get(0), MediaCache.queue.get(MediaCache.queuePosition).title);
        }
    }

    @Test
    public void homeSongsEntryStartsThePlayer() throws Exception {
        ListView home = loaded(shown(open(0)));
        // tap itself asserts that the home row starts PlayerService with the play action.
        assertEquals("Trending: Songs", rows(home).get(0));
        tap(home, 0);
    }
}
