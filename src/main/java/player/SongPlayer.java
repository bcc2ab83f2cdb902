package player;

import android.content.Context;
import android.content.Intent;

import cache.MediaCache;
import com.bhutikhorrorstories.activity.PlayerService;
import model.SongItem;

import java.util.List;

/**
 * Plays a screen's songs: queues them, unless they are queued already, with the tag naming the screen
 * in MediaCache.currentScreen, and starts PlayerService at the position.
 */
public final class SongPlayer {
    private final Context context;
    private final List<SongItem> songs;
    private final boolean online;

    public SongPlayer(Context context, List<SongItem> songs, boolean online) {
        this.context = context;
        this.songs = songs;
        this.online = online;
    }

    public void play(int position, String tag) {
        if (!MediaCache.queue.equals(songs)) {
            MediaCache.queue.clear();
            MediaCache.fillQueue(songs);
            MediaCache.queueChanged = true;
            MediaCache.currentScreen = tag;
        }
        MediaCache.queuePosition = position;
        MediaCache.isOnline = online;
        context.startService(new Intent(context, PlayerService.class).setAction("action.ACTION_PLAY"));
    }

    public void start(int position, String tag) {
        play(position, tag);
    }

    public void stop() {
        context.stopService(new Intent(context, PlayerService.class));
    }
}
