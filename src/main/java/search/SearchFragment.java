package search;

import android.app.Dialog;

import adapter.RowAdapter;
import app.audio.ListenerDispatcher;
import browse.BrowseAdapter;
import fragment.SongsFragment;
import model.SongItem;

/** The API's songs to browse and choose with credits, filtered as the user types. */
public class SearchFragment extends SongsFragment {
    public BrowseAdapter listItemAdapter;
    public Dialog dialog;

    @Override
    protected void start() {
        dialog = new Dialog(requireContext());
        super.start();
        searchView.setOnQueryTextListener(new ListenerDispatcher(this, 0));
    }

    @Override
    protected RowAdapter<SongItem> createAdapter() {
        listItemAdapter = new BrowseAdapter(requireContext(), results);
        return listItemAdapter;
    }
}
