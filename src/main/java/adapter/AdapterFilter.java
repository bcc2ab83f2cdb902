package adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows only the adapter's rows whose text holds the typed text, ignoring case; empty text shows every
 * row. The adapter's list itself stays whole. mode names the list: 0 AlbumAdapter, 1 PlayerController, 2
 * ArtistAdapter, 3 FilteredSearchFragment, 4 StoryAdapter, 5 MediaListAdapter, 6 the listItemAdapter of
 * PlaylistFragment and SearchFragment.
 */
public final class AdapterFilter extends Filter {
    private final RowAdapter<Object> adapter;

    @SuppressWarnings("unchecked")
    public AdapterFilter(RowAdapter<?> adapter, int mode) {
        this.adapter = (RowAdapter<Object>) adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence text) {
        FilterResults results = new FilterResults();
        String query = text == null ? "" : text.toString().toLowerCase(Locale.ROOT);
        if (!query.isEmpty()) {
            ArrayList<Object> rows = new ArrayList<>();
            for (Object item : new ArrayList<>(adapter.items)) {
                if (item.toString().toLowerCase(Locale.ROOT).contains(query)) rows.add(item);
            }
            results.values = rows;
            results.count = rows.size();
        }
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence text, FilterResults results) {
        adapter.shown = (List<Object>) results.values;
        adapter.notifyDataSetChanged();
    }
}
