/*
 * Lists songs. A tap sends the row's index in songs to the listener's onPageSelected. A long press
 * deletes that song's content uri through the ContentResolver and then drops it from the list.
 */
package adapter;

import android.content.Context;
import android.net.Uri;

import listener.PositionListener;
import model.SongItem;

import java.util.ArrayList;

/** Songs: a tap plays through the listener; a long press deletes the song from the device and reports a failure. */
public class MediaListAdapter extends TrackAdapter {
    public final ArrayList<SongItem> songs;
    public final AdapterFilter sheetFilter;
    private final PositionListener listener;

    public MediaListAdapter(Context context, ArrayList<SongItem> songs, PositionListener listener, String source) {
        super(context, songs, listener::onPageSelected);
        this.songs = songs;
        this.listener = listener;
        sheetFilter = new AdapterFilter(this, 5);
    }

    @Override
    protected boolean onRowLongClick(int position) {
        try {
            // The row leaves songs only after delete returns without throwing. On any exception
            // the list is left untouched, and the listener gets the position and the error.
            context.getContentResolver().delete(Uri.parse(songs.get(position).uri), null, null);
            songs.remove(position);
            notifyDataSetChanged();
        } catch (Exception e) {
            listener.onDeleteRequestFailed(position, e);
        }
        return true;
    }
}
