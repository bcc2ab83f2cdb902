/*
 * Turns a row tap into playback of the activity's song list, starting at the tapped position.
 * target must be the activity that matches kind, because each case casts it to that class. Failed
 * delete requests are ignored.
 */
package listener;

import android.content.Context;

import com.bhutikhorrorstories.activity.DownloadActivity;
import com.bhutikhorrorstories.activity.OfflinePlaylistBySongActivity;
import com.bhutikhorrorstories.activity.OfflineSongByActivity;
import player.SongPlayer;

/** Plays the tapped song of an activity's list: kind 4 OfflinePlaylistBySongActivity, 5 OfflineSongByActivity, 28 DownloadActivity. */
public class ItemClickHandler implements PositionListener {
    public final Object target;
    public final int kind;

    public ItemClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        switch (kind) {
            case 4:
                // Offline playback. The empty tag is stored as MediaCache.currentScreen whenever
                // SongPlayer has to requeue.
                new SongPlayer((Context) target, ((OfflinePlaylistBySongActivity) target).songs, false).play(position, "");
                return;
            case 5:
                // Only kind 5 passes a tag, the activity's sourceKey.
                new SongPlayer((Context) target, ((OfflineSongByActivity) target).songs, false).play(position, ((OfflineSongByActivity) target).sourceKey);
                return;
            // Covers 28 and every other kind. Any target that is not a DownloadActivity throws
            // ClassCastException.
            default:
                new SongPlayer((Context) target, ((DownloadActivity) target).downloadedSongs, false).play(position, "");
        }
    }

    @Override
    public void onDeleteRequestFailed(int position, Exception e) {
    }
}
