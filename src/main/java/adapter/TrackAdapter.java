/*
 * Lists songs, one row each, and passes a tapped row's index in the whole song list to the onTap
 * consumer given at construction.
 */
package adapter;

import android.content.Context;

import model.SongItem;

import java.util.ArrayList;
import java.util.function.IntConsumer;

/** Songs whose tapped row goes to onTap, which plays it. */
public class TrackAdapter extends RowAdapter<SongItem> {
    public AdapterFilter mediaFilter;
    private final IntConsumer onTap;

    public TrackAdapter(Context context, ArrayList<SongItem> songs, IntConsumer onTap) {
        super(context, songs);
        this.onTap = onTap;
    }

    @Override
    protected void onRowClick(int position) {
        onTap.accept(position);
    }
}
