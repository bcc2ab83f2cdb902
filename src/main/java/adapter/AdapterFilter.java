package adapter;

import android.widget.Filter;

import java.util.Locale;

/**
 * Shows only the adapter's rows whose text holds the typed text, ignoring case; empty text shows every
 * row. The adapter's list itself stays whole. mode names the list: 0 AlbumAdapter, 1 PlayerController, 2
 * ArtistAdapter, 3 FilteredSearchFragment, 4 StoryAdapter, 5 MediaListAdapter, 6 the listItemAdapter of
 * PlaylistFragment and SearchFragment.
 */
public final class AdapterFilter extends Filter {
    private final RowAdapter<?> adapter;

    public AdapterFilter(RowAdapter<?> adapter, int mode) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence text) {
        FilterResults results = new FilterResults();
        results.values = text == null || text.length() == 0 ? null : text.toString().toLowerCase(Locale.ROOT);
        return results;
    }

    @Override
    protected void publishResults(CharSequence text, FilterResults results) {
        adapter.query = (String) results.values;
        adapter.notifyDataSetChanged();
    }
}
