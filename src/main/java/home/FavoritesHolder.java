/*
 * Lists the API's songs through SongsFragment and builds a player over the same results list. Taps
 * go to a ListenerDispatcher whose kind comes from the subclass (16 by default).
 */
package home;

import adapter.RowAdapter;
import adapter.TrackAdapter;
import app.audio.ListenerDispatcher;
import fragment.SongsFragment;
import model.SongItem;
import player.SongPlayer;

/** The API's songs; a tapped one plays through the dispatcher of this screen's kind. */
public class FavoritesHolder extends SongsFragment {
    public SongPlayer playbackService;
    protected final ListenerDispatcher dispatcher;

    public FavoritesHolder() {
        this(16);
    }

    protected FavoritesHolder(int kind) {
        dispatcher = new ListenerDispatcher(this, kind);
    }

    @Override
    protected RowAdapter<SongItem> createAdapter() {
        // Built inside createAdapter, which SongsFragment.start calls, so it stays null until
        // start has run. It is marked online and sees every page later added to results.
        playbackService = new SongPlayer(requireContext(), results, true);
        return new TrackAdapter(requireContext(), results, dispatcher::onItemAction);
    }
}
