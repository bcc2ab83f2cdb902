package search;

import app.notification.NotificationParams;
import cache.MediaCache;
import fragment.SongsFragment;

/** The API's songs for the submitted MediaCache.searchQuery, their first page unless a subclass pages; a new submit reloads them. */
public class SearchResultsFragment extends SongsFragment {
    private final int type;

    public SearchResultsFragment() {
        this(18);
        paged = false;
    }

    protected SearchResultsFragment(int type) {
        this.type = type;
    }

    @Override
    protected void start() {
        super.start();
        searchView.setOnQueryTextListener(new NotificationParams(this, type));
    }

    @Override
    protected String query() {
        return MediaCache.searchQuery;
    }
}
