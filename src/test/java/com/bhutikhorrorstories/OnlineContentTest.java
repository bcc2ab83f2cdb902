/*
 * Drives the screens filled from the API server. Home and library sections must open
 * AudioByIDActivity with type, id and name extras. A collection's locked songs need a rewarded ad,
 * and in credit lists either an ad or a saved credit chooses a song. Story lists are filtered by
 * text, and deleting a song owned by another app must ask for consent first. REWARD replaces an
 * adapter's rewardedAd with one whose rewarded() reports true, and the earned credits are read
 * back from the "credits" preferences.
 */
package com.bhutikhorrorstories;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static org.robolectric.shadows.ShadowToast.shownToastCount;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.ListView;
import adapters.CreditAdapter;
import ads.RewardedAd;
import app.notification.NotificationParams;
import cache.MediaCache;
import com.bhutikhorrorstories.activity.AudioByIDActivity;
import com.bhutikhorrorstories.activity.PlayerService;
import fragment.ScreenFragment;
import fragment.SettingsFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import java.util.List;

public class OnlineContentTest extends AppTest {
    /**
     * The adapters' default ad fails in these tests and shows "Display Failed", so tests that need
     * a reward swap this one in.
     */
    static final RewardedAd REWARD = new RewardedAd() {
        @Override protected boolean rewarded() { return true; }
    };

    private static ScreenFragment loaded(Activity main) throws InterruptedException {
        ScreenFragment s = shown(main);
        // An adapter alone is not enough: the rows must have arrived too.
        waitFor(() -> s.recyclerView.getAdapter() != null && !s.recyclerView.getAdapter().isEmpty());
        return s;
    }

    private static void tap(ListView list, int row) {
        // A fresh row view is built and clicked, so the row's own click listener runs.
        list.getAdapter().getView(row, null, list).performClick();
    }

    private static Intent service() {
        // Consumes the most recent service intent, so null means no service was started since the
        // last call.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    private static Intent opened(Activity a, String extras) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(AudioByIDActivity.class.getName(), i.getComponent().getClassName());
        // The extras are joined as "type id name" so one string compares all three.
        assertEquals(extras, i.getStringExtra("type") + " " + i.getStringExtra("id") + " " + i.getStringExtra("name"));
        return i;
    }

    private static int credits() {
        return context().getSharedPreferences("credits", 0).getInt("total", 0);
    }

    private static void played(String id) {
        Intent s = service();
        // Playing starts PlayerService with ACTION_PLAY and leaves exactly the tapped song in the
        // queue, marked as online.
        assertEquals(PlayerService.class.getName() + " action.ACTION_PLAY", s.getComponent().getClassName() + " " + s.getAction());
        assertEquals(1, MediaCache.queue.size());
        assertEquals(id, MediaCache.queue.get(MediaCache.queuePosition).id);
        assertTrue(MediaCache.isOnline);
    }

    @Test
    public void sectionsOpenTheirItems() throws Exception {
        // Menu entries 0 and 1 both show the sections at the same row positions 3, 5, 9 and 11.
        for (int m = 0; m < 2; m++) {
            Activity main = open(m);
            ListView list = loaded(main).recyclerView;
            for (int k = 0; k < 4; k++) {
                tap(list, new int[]{3, 5, 9, 11}[k]);
                opened(main, new String[]{"Artists r3 Arjun", "Albums a2 Village Ghosts", "Posters p2 Dark Forest", "Stories s2 The Lantern"}[k]);
            }
            // handleAction(0, "Story") on the list's adapter, with 1 for home and 0 for library,
            // starts neither an activity nor a service.
            new NotificationParams(list.getAdapter(), 1 - m).handleAction(0, "Story");
            assertNull(shadowOf(main).getNextStartedActivity());
            assertNull(service());
        }
    }

    @Test
    public void collectionOpensSongsToPlayOrUnlock() throws Exception {
        Activity main = open(2);
        ListView list = loaded(main).recyclerView;
        tap(list, 1);
        // The activity is built from the tapped collection's own intent, so its title and songs
        // come from id c2.
        AudioByIDActivity by = Robolectric.buildActivity(AudioByIDActivity.class, opened(main, "Audio c2 Old Legends")).setup().get();
        waitFor(() -> by.adapter != null);
        assertEquals("Old Legends", by.getTitle().toString());
        assertEquals(List.of("Whispers", "Haunted Well", "Red Lantern", "Midnight Call"), rows(by.recyclerView));
        // Row 1 plays at once as song 4, while row 0 is locked.
        tap(by.recyclerView, 1);
        played("4");
        tap(by.recyclerView, 0);
        // With the default ad the unlock fails: a toast is shown, the song stays locked and no
        // service starts.
        assertEquals("Display Failed", getTextOfLatestToast());
        assertFalse(by.adapter.songs.get(0).unlocked);
        assertNull(service());
        by.adapter.rewardedAd = REWARD;
        // Once REWARD succeeds, the total credit becomes 1, the song unlocks and it plays as id 3.
        tap(by.recyclerView, 0);
        assertEquals("Your Total Credit (1)", getTextOfLatestToast());
        assertEquals(1, credits());
        assertTrue(by.adapter.songs.get(0).unlocked);
        played("3");
    }

    @Test
    public void creditChoosesSong() throws Exception {
        for (int m = 3; m < 5; m++) {
            // Entry 3 taps row 0 and entry 4 taps row 1, so the toast reports a total of 1 and
            // then 2.
            int r = m - 3;
            ListView list = loaded(open(m)).recyclerView;
            CreditAdapter a = (CreditAdapter) list.getAdapter();
            tap(list, r);
            assertEquals("Display Failed", getTextOfLatestToast());
            // A failed ad chooses no song.
            assertTrue(a.remainingAmount.isEmpty());
            a.rewardedAd = REWARD;
            tap(list, r);
            assertEquals("Your Total Credit (" + (r + 1) + ")", getTextOfLatestToast());
            // Only the tapped song is in remainingAmount, and only its row is checked.
            assertEquals(List.of(a.mediaList.get(r)), a.remainingAmount);
            assertTrue(a.mediaList.get(r).isSelected);
            assertTrue(((CheckedTextView) a.getView(r, null, list)).isChecked());
            assertFalse(((CheckedTextView) a.getView(1 - r, null, list)).isChecked());
            // Next visit: the saved credit chooses the song, with no ad.
            list = loaded(open(m)).recyclerView;
            a = (CreditAdapter) list.getAdapter();
            // The unchanged toast count shows that the repeat tap showed no toast.
            int toasts = shownToastCount();
            tap(list, r);
            assertEquals(toasts, shownToastCount());
            assertEquals(List.of(a.mediaList.get(r)), a.remainingAmount);
            assertTrue(a.mediaList.get(r).isSelected);
        }
        // Each entry earned one credit, and the repeat visits added none.
        assertEquals(2, credits());
    }

    @Test
    public void storyListsLoadAndFilter() throws Exception {
        // Entries 9 and 10 show the same three stories.
        for (int m = 9; m < 11; m++) {
            ScreenFragment s = loaded(open(m));
            ListView list = s.recyclerView;
            assertEquals(List.of("The Well", "The Lantern", "The Train"), rows(list));
            // The filter ignores case: "LANT" matches "The Lantern", and clearing the text brings
            // all three back.
            s.searchView.input.setText("LANT");
            waitFor(() -> rows(list).equals(List.of("The Lantern")));
            s.searchView.input.setText("");
            waitFor(() -> rows(list).size() == 3);
        }
    }

    @Test
    public void refusedDeleteAsksConsent() throws Exception {
        // Alpha belongs to another app and Beta to this one.
        addSong(1, "Alpha", "A", 1, "X", 1, "other.app");
        addSong(2, "Beta", "A", 1, "X", 1, context().getPackageName());
        Activity main = open(8);
        SettingsFragment s = (SettingsFragment) loaded(main);
        ListView list = s.recyclerView;
        // Long-clicking Beta, the app's own song, removes it with no consent request.
        list.getAdapter().getView(1, null, list).performLongClick();
        assertEquals(List.of("Alpha"), rows(list));
        assertFalse(ReflectionHelpers.getField(main, "mStartedActivity"));
        // Alpha, owned by another app, stays listed after its long click.
        list.getAdapter().getView(0, null, list).performLongClick();
        assertEquals(List.of("Alpha"), rows(list));
        // Robolectric records no intent sender a fragment starts; this flag says one was.
        assertTrue(ReflectionHelpers.getField(main, "mStartedActivity"));
        // Gamma is added before the result arrives, so only a reload can show it.
        addSong(3, "Gamma", "A", 1, "X", 1, "other.app");
        // Request code 11 with RESULT_CANCELED leaves the list as it was.
        s.onActivityResult(11, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("Alpha"), rows(list));
        Object old = s.adapter;
        // RESULT_OK replaces the adapter, and the new one lists Alpha and Gamma.
        s.onActivityResult(11, Activity.RESULT_OK, null);
        waitFor(() -> s.adapter != old);
        assertEquals(List.of("Alpha", "Gamma"), rows(list));
    }
}
