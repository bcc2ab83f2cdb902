/*
 * Lists the API's audio collections. A tap hands the row's index and the collection's title to a
 * ListenerDispatcher built with this adapter and kind 0, acting as the AudioOpener.
 */
package adapters;

import android.content.Context;

import adapter.RowAdapter;
import app.audio.ListenerDispatcher;
import listeners.AudioOpener;
import models.MediaItem;

import java.util.ArrayList;

/** The API's audio collections; a row opens its songs. */
public class SongListHost extends RowAdapter<MediaItem> {
    public final ArrayList<MediaItem> listItems;
    private final AudioOpener listener = new ListenerDispatcher(this, 0);

    public SongListHost(Context context, ArrayList<MediaItem> items) {
        super(context, items);
        listItems = items;
    }

    @Override
    protected void onRowClick(int position) {
        listener.openAudioActivity(position, listItems.get(position).title);
    }
}
