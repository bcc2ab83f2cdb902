package data;

import android.content.Context;

import model.SongItem;
import player.SongPlayer;

import java.util.List;

public final class MediaHelper {
    public final Context context;

    public MediaHelper(Context context) {
        this.context = context;
    }

    /** Plays the chosen song of the API on its own. */
    public void handleItem(SongItem song) {
        new SongPlayer(context, List.of(song), true).play(0, "");
    }
}
