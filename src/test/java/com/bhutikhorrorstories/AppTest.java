/*
 * Base for the app's Robolectric tests. Before each test, the API server is started at the address
 * in R.string.api_url, the media store provider is registered and the static MediaCache state is
 * reset, so no test sees another's data. The helpers open menu entries of MainActivity, run the
 * main looper while background work finishes, build the activities that screens start, and read
 * list rows as strings for comparison.
 */
package com.bhutikhorrorstories;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListAdapter;
import android.widget.ListView;

import api.ApiServer;
import cache.MediaCache;
import com.bhutikhorrorstories.activity.MainActivity;
import fragment.ScreenFragment;
import mediastore.MediaStoreProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric with the API server and media store stand-ins, and reads its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void startStandIns() throws Exception {
        ApiServer.start(context().getString(R.string.api_url));
        // The server's plays list is cleared so that entries from an earlier test do not carry
        // over.
        ApiServer.plays.clear();
        // The provider is registered under the "media" authority, the one that MediaStore URIs
        // such as EXTERNAL_CONTENT_URI resolve to.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // MediaCache keeps this state in static fields that outlive a single test in the same JVM,
        // so each one is put back to empty, zero or false here.
        MediaCache.albums.clear();
        MediaCache.artists.clear();
        MediaCache.songs.clear();
        MediaCache.queue.clear();
        MediaCache.queuePosition = 0;
        MediaCache.isOnline = false;
        MediaCache.queueChanged = false;
        MediaCache.currentScreen = "";
        MediaCache.searchQuery = "";
        MediaCache.SONG_TYPE = "";
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop allows at most 500 rounds, each of which idles and then sleeps 10 ms, so it
        // waits at least five seconds before failing.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 500) fail("timed out");
            // idle runs only the tasks already queued, so results that executor threads post later
            // need another round; the sleep gives those threads time to do so.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The launcher, with the menu entry of that index opened. */
    static MainActivity open(int entry) throws InterruptedException {
        // setup drives the activity through create, start and resume, so its first screen is in
        // place before the menu click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The index is passed where Robolectric expects a menu item id.
        shadowOf(main).clickMenuItem(entry);
        // Idling runs the work that the click posted to the main looper before the caller looks at
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Builds the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        // getNextStartedActivity consumes the most recently started intent, so a later call does
        // not see it again.
        Intent i = shadowOf(from).getNextStartedActivity();
        // The class is loaded from the intent's component name, and the intent itself is passed on
        // so the new activity receives its extras.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    static ScreenFragment shown(Activity main) {
        // Every screen is looked up under the same fragment tag, so whichever ScreenFragment holds
        // that tag is the one shown.
        return (ScreenFragment) main.getFragmentManager().findFragmentByTag(main.getString(R.string.tag_second_cat_frag));
    }

    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A null adapter yields an empty list instead of failing; rows are compared through each
        // item's toString.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) rows.add(adapter.getItem(i).toString());
        return rows;
    }

    /** Puts a song into the media store stand-in. */
    static void addSong(long id, String title, String artist, long artistId, String album, long albumId, String owner) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("title", title);
        values.put("artist", artist);
        values.put("artist_id", artistId);
        values.put("album", album);
        values.put("album_id", albumId);
        // Every song gets 65000 ms, which MediaUtils.formatDuration shows as "1:05".
        values.put("duration", 65000);
        // Tests pass either the app's own package or "other.app" here; the delete test in
        // OnlineContentTest depends on that difference.
        values.put("owner_package_name", owner);
        context().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }
}
