package adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps in the adapter's list only the rows whose text holds the typed text, ignoring case, so positions
 * in that list stay those of the rows shown; empty text brings every row back. mode names the list: 0
 * AlbumAdapter, 1 PlayerController, 2 ArtistAdapter, 3 FilteredSearchFragment, 4 StoryAdapter, 5
 * MediaListAdapter, 6 the listItemAdapter of PlaylistFragment and SearchFragment.
 */
public final class AdapterFilter extends Filter {
    private final RowAdapter<Object> adapter;
    private ArrayList<Object> all;

    @SuppressWarnings("unchecked")
    public AdapterFilter(RowAdapter<?> adapter, int mode) {
        this.adapter = (RowAdapter<Object>) adapter;
    }

    @Override
    protected synchronized FilterResults performFiltering(CharSequence text) {
        if (all == null) all = new ArrayList<>(adapter.items);
        String query = text == null ? "" : text.toString().toLowerCase(Locale.ROOT);
        ArrayList<Object> rows = new ArrayList<>();
        for (Object item : all) {
            if (item.toString().toLowerCase(Locale.ROOT).contains(query)) rows.add(item);
        }
        if (query.isEmpty()) all = null;
        FilterResults results = new FilterResults();
        results.values = rows;
        results.count = rows.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence text, FilterResults results) {
        adapter.items.clear();
        adapter.items.addAll((List<Object>) results.values);
        adapter.notifyDataSetChanged();
    }
}
