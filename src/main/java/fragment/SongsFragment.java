/*
 * Lists the API's songs and fetches one page per request. start builds the adapter with
 * createAdapter, hooks the scroll listener and asks for the first page. loadResults sends a search
 * for the current page and query() and appends each reply's songs to results. Subclasses change
 * the adapter, the query, the after-load step and whether paging is on.
 */
package fragment;

import android.widget.AbsListView;

import adapter.RowAdapter;
import model.SongItem;
import util.ApiHelper;
import util.ApiTask;
import util.NetworkMonitor;

import java.util.ArrayList;

/** A screen of the API's songs for query(), loaded page by page as the list is scrolled to its end when paged. */
public class SongsFragment extends ScreenFragment {
    public final ArrayList<SongItem> results = new ArrayList<>();
    public NetworkMonitor network;
    public RowAdapter<SongItem> adapter;
    /**
     * Starts at 1, goes up by one on each scroll-triggered load, and steps back when a load fails.
     */
    public int page = 1;
    /**
     * Set when a reply holds no songs, which stops further scroll loads.
     */
    public boolean lastPage;
    protected boolean paged = true;
    private boolean loading;
    /** The last request sent; a reply to an earlier one is dropped. */
    private int requests;

    @Override
    protected void start() {
        network = new NetworkMonitor(requireContext());
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Loads when the last row shows: first 15, visible 5 and total 20 give 20 >= 20.
                // total > 0 stops an empty list from firing, and loading blocks a second request
                // while one is pending.
                if (paged && total > 0 && first + visible >= total && !lastPage && !loading) {
                    page++;
                    loadResults();
                }
            }
        });
        loadResults();
    }

    protected RowAdapter<SongItem> createAdapter() {
        return new RowAdapter<>(requireContext(), results);
    }

    protected String query() {
        return "";
    }

    protected void onLoaded() {
    }

    public void loadResults() {
        loading = true;
        // Each call takes a new number. A reply to an older call then finds a mismatch and returns
        // without touching the list or the loading flag.
        int request = ++requests;
        new ApiTask(requireContext(), new ApiHelper(requireContext()).buildRequest("search", page, "", query()), reply -> {
            if (request != requests) return;
            ArrayList<SongItem> songs = ApiHelper.songs(reply);
            loading = false;
            // An empty page means the API has no more songs for this query.
            lastPage = songs.isEmpty();
            // Appends and never clears, so a reload without clearing adds to the songs already
            // shown.
            results.addAll(songs);
            adapter.notifyDataSetChanged();
            onLoaded();
        }, () -> {
            if (request != requests) return;
            loading = false;
            // Steps back so the next scroll asks for the same page again. Math.max keeps it at 1
            // when page 1 itself fails.
            page = Math.max(1, page - 1);
        }).execute();
    }
}
