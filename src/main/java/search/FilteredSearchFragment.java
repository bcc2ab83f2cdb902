package search;

import app.notification.NotificationParams;
import cache.MediaCache;
import fragment.SongsFragment;

/** The API's songs for MediaCache.searchQuery, filtered as the user types once they have loaded. */
public class FilteredSearchFragment extends SongsFragment {
    @Override
    protected void start() {
        searchView.Q = true;
        super.start();
        searchView.setOnQueryTextListener(new NotificationParams(this, 20));
    }

    @Override
    protected String query() {
        return MediaCache.searchQuery;
    }

    @Override
    protected void onLoaded() {
        searchView.Q = false;
    }
}
