/*
 * Searches by MediaCache.SONG_TYPE. activateAction loads again from updateCount (page 1 by
 * default). The public fields give other code access to the same list, adapter and monitor that
 * SongsFragment uses.
 */
package search;

import adapter.RowAdapter;
import app.audio.ListenerDispatcher;
import cache.MediaCache;
import fragment.SongsFragment;
import model.SongItem;
import util.NetworkMonitor;

import java.util.ArrayList;

/** The API's songs for MediaCache.SONG_TYPE; a new submit reloads them from page updateCount. */
public class ResultsFragment extends SongsFragment {
    public NetworkMonitor networkMonitor;
    public int updateCount = 1;
    public boolean awaitingResult;
    /**
     * The same list object as results, not a copy.
     */
    public final ArrayList<SongItem> mediaItems = results;
    public RowAdapter<SongItem> songListAdapter;

    @Override
    protected void start() {
        super.start();
        // Copied after super.start, because network and adapter are only set there.
        networkMonitor = network;
        songListAdapter = adapter;
        searchView.setOnQueryTextListener(new ListenerDispatcher(this, 19));
    }

    @Override
    protected String query() {
        return MediaCache.SONG_TYPE;
    }

    public void activateAction() {
        // The new page's songs are appended to those already in the list. A reply still pending
        // from an earlier request is then dropped.
        page = updateCount;
        loadResults();
    }
}
