/*
 * Shows a snapshot of the play queue. Taps go to NotificationParams of kind 14, and the search
 * field to ListenerDispatcher of kind 13. A SongPlayer over the same snapshot plays a chosen row.
 */
package screen;

import android.app.Dialog;

import adapter.TrackAdapter;
import app.audio.ListenerDispatcher;
import app.notification.NotificationParams;
import cache.MediaCache;
import fragment.ScreenFragment;
import model.SongItem;
import player.SongPlayer;

import java.util.ArrayList;

/** The songs queued to play; a tap plays another, and typing filters them. */
public class PlayerController extends ScreenFragment {
    public SongPlayer songPlayer;
    public TrackAdapter mediaAdapter;
    public Dialog dialog;

    @Override
    protected void start() {
        // A copy taken once, so later changes to MediaCache.queue do not show here. While
        // MediaCache.queue still equals this copy, SongPlayer.play only moves the position instead
        // of requeueing.
        ArrayList<SongItem> queued = new ArrayList<>(MediaCache.queue);
        // Keeps the online flag of whatever filled the queue.
        songPlayer = new SongPlayer(requireContext(), queued, MediaCache.isOnline);
        dialog = new Dialog(requireContext());
        mediaAdapter = new TrackAdapter(requireContext(), queued, new NotificationParams(this, 14)::onPageSelected);
        recyclerView.setAdapter(mediaAdapter);
        searchView.setOnQueryTextListener(new ListenerDispatcher(this, 13));
    }
}
