/*
 * Sets up the albums screen once its views exist: a helper for playing songs, a dialog, a query
 * listener of kind 8, and a MediaTask that loads the list.
 */
package fragment;

import android.app.Dialog;

import adapter.AlbumAdapter;
import app.audio.ListenerDispatcher;
import app.media.task.MediaTask;
import data.MediaHelper;

/** The device's albums. */
public class AlbumsFragment extends ScreenFragment {
    public MediaHelper mediaHelper;
    public AlbumAdapter adapter;
    public boolean isLoaded;
    public Dialog dialog;

    @Override
    protected void start() {
        mediaHelper = new MediaHelper(requireContext());
        dialog = new Dialog(requireContext());
        searchView.setOnQueryTextListener(new ListenerDispatcher(this, 8));
        // MediaTask kind 1 is the same task that ClickDispatcher's kind 2 runs again, so the empty
        // view's button reloads this list.
        new MediaTask(this, 1).execute();
    }
}
