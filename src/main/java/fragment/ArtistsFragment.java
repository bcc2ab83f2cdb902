package fragment;

import adapter.ArtistAdapter;
import app.media.task.MediaTask;
import app.notification.NotificationParams;
import data.MediaHelper;

/** The device's artists; typing filters them from a second after they first show. */
public class ArtistsFragment extends ScreenFragment {
    public MediaHelper mediaHelper;
    public ArtistAdapter adapter;
    public boolean isLoaded;

    @Override
    protected void start() {
        mediaHelper = new MediaHelper(requireContext());
        searchView.Q = true;
        searchView.setOnQueryTextListener(new NotificationParams(this, 8));
        new MediaTask(this, 2).execute();
    }
}
