/*
 * A song list whose rows play through NotificationParams.onPageSelected. The type passed to
 * NotificationParams comes from the subclass and is 12 by default. The SongPlayer is built online
 * over the results list.
 */
package screen;

import adapter.RowAdapter;
import adapter.TrackAdapter;
import app.notification.NotificationParams;
import fragment.SongsFragment;
import model.SongItem;
import player.SongPlayer;

/** The API's songs; a tapped one plays through NotificationParams of this screen's type. */
public class FavoriteFragment extends SongsFragment {
    public SongPlayer songPlayer;
    /**
     * 12 by default; StoryKeyboardFragment passes 0.
     */
    private final int type;

    public FavoriteFragment() {
        this(12);
    }

    protected FavoriteFragment(int type) {
        this.type = type;
    }

    @Override
    protected RowAdapter<SongItem> createAdapter() {
        // SongPlayer keeps a reference to results, not a copy, so pages loaded later are part of
        // what it queues.
        songPlayer = new SongPlayer(requireContext(), results, true);
        return new TrackAdapter(requireContext(), results, new NotificationParams(this, type)::onPageSelected);
    }
}
