/*
 * A song list whose rows are a CreditAdapter. It creates a dialog and then the list, and a
 * ListenerDispatcher of kind 15 handles the search field.
 */
package home;

import android.app.Dialog;

import adapter.RowAdapter;
import adapters.CreditAdapter;
import app.audio.ListenerDispatcher;
import fragment.SongsFragment;
import model.SongItem;

/** The API's songs to choose with credits, filtered as the user types. */
public class PlaylistFragment extends SongsFragment {
    public CreditAdapter listItemAdapter;
    public Dialog dialog;

    @Override
    protected void start() {
        // Created before super.start, so the dialog already exists when createAdapter and the
        // first load run.
        dialog = new Dialog(requireContext());
        super.start();
        searchView.setOnQueryTextListener(new ListenerDispatcher(this, 15));
    }

    @Override
    protected RowAdapter<SongItem> createAdapter() {
        // The field and SongsFragment.adapter refer to this same CreditAdapter.
        listItemAdapter = new CreditAdapter(requireContext(), results);
        return listItemAdapter;
    }
}
