package fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import adapter.MediaListAdapter;
import app.audio.ListenerDispatcher;
import app.media.task.MediaTask;
import cache.MediaCache;
import data.MediaHelper;
import player.SongPlayer;

/** The device's songs; one whose delete the user confirmed is gone when they reload. */
public class SettingsFragment extends ScreenFragment {
    public MediaHelper mediaHelper;
    public MediaListAdapter adapter;
    public Dialog dialog;
    public SongPlayer songPlayer;

    @Override
    protected void start() {
        mediaHelper = new MediaHelper(requireContext());
        dialog = new Dialog(requireContext());
        songPlayer = new SongPlayer(requireContext(), MediaCache.songs, false);
        searchView.setOnQueryTextListener(new ListenerDispatcher(this, 10));
        new MediaTask(this, 3).execute();
    }

    /** Request code 11 is the delete request of API 30 and later, 12 the user action of API 29. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == 11 || requestCode == 12) && resultCode == Activity.RESULT_OK) {
            MediaCache.songs.clear();
            new MediaTask(this, 3).execute();
        }
    }
}
