package offline;

import android.view.View;

import home.FavoritesHolder;

/** The API's songs to play, with a button that stops playback. */
public class DownloadTask extends FavoritesHolder {
    public DownloadTask() {
        this(5);
    }

    protected DownloadTask(int kind) {
        super(kind);
    }

    @Override
    protected void start() {
        super.start();
        stopButton.setVisibility(View.VISIBLE);
        stopButton.setOnClickListener(v -> dispatcher.stopPlayback());
    }

    public void stopPlayback() {
        playbackService.stop();
    }
}
