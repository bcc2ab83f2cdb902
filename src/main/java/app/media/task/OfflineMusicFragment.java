/*
 * Sets up the offline downloads screen when it starts. It creates a database helper, a dialog and
 * a SongPlayer over downloadedSongs, and gives the search field a ListenerDispatcher of kind 6.
 * Only then does it run a MediaTask of kind 0 on this fragment.
 */
package app.media.task;

import android.app.Dialog;

import adapter.MediaListAdapter;
import app.audio.ListenerDispatcher;
import data.DbHelper;
import fragment.ScreenFragment;
import model.SongItem;
import player.SongPlayer;

import java.util.ArrayList;

/** The downloads saved in the database whose files are in the temp folder. */
public class OfflineMusicFragment extends ScreenFragment {
    public final ArrayList<SongItem> downloadedSongs = new ArrayList<>();
    public DbHelper dbHelper;
    public MediaListAdapter adapter;
    public Dialog dialog;
    public SongPlayer songPlayer;

    @Override
    protected void start() {
        dbHelper = new DbHelper(requireContext());
        dialog = new Dialog(requireContext());
        songPlayer = new SongPlayer(requireContext(), downloadedSongs, false);
        searchView.setOnQueryTextListener(new ListenerDispatcher(this, 6));
        new MediaTask(this, 0).execute();
    }
}
