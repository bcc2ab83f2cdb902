package search;

import cache.MediaCache;
import home.FavoritesHolder;

/** The API's songs for the submitted MediaCache.SONG_TYPE. */
public class TracksFragment extends FavoritesHolder {
    public TracksFragment() {
        super(0);
    }

    @Override
    protected String query() {
        return MediaCache.SONG_TYPE;
    }
}
