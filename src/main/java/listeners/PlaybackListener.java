/*
 * Callbacks to stop playback and to act on a row.
 */
package listeners;

public interface PlaybackListener {
    void stopPlayback();

    void onItemAction(int position);
}
