/*
 * Lists the device's albums, one row each, by their text. A tap opens OfflineSongByActivity with
 * the R.string.album text as the type and the tapped album's id.
 */
package adapter;

import android.content.Context;

import com.bhutikhorrorstories.R;
import com.bhutikhorrorstories.activity.OfflineSongByActivity;
import model.AlbumItem;

import java.util.ArrayList;

/** The device's albums; a row opens its songs. */
public class AlbumAdapter extends RowAdapter<AlbumItem> {
    public AdapterFilter albumFilter;

    public AlbumAdapter(Context context, ArrayList<AlbumItem> albums, Boolean grid) {
        super(context, albums);
    }

    @Override
    protected void onRowClick(int position) {
        // position indexes the whole albums list, even while a filter hides rows, because
        // RowAdapter maps each shown row back through items.indexOf.
        OfflineSongByActivity.open(context, R.string.album, items.get(position).id);
    }
}
