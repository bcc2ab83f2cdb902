/*
 * A CreditAdapter built with kind 0. Its extra fields point at the same context, song list and
 * chosen-songs list as the parent's fields, not at copies.
 */
package browse;

import android.content.Context;

import adapters.CreditAdapter;
import model.SongItem;

import java.util.ArrayList;

/** The CreditAdapter of the browse screen, under its names there. */
public class BrowseAdapter extends CreditAdapter {
    public final Context value;
    public final ArrayList<SongItem> songList;
    public final ArrayList<SongItem> originalList;

    public BrowseAdapter(Context context, ArrayList<SongItem> songs) {
        super(context, songs, 0);
        value = mainActivityRef;
        songList = mediaList;
        originalList = remainingAmount;
    }
}
