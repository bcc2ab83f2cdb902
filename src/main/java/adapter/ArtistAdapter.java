/*
 * Lists the device's artists, one row each. A tap opens OfflineSongByActivity for the tapped
 * artist's id, with the R.string.artist text as the type and the row's index in the whole list.
 */
package adapter;

import android.content.Context;

import com.bhutikhorrorstories.R;
import com.bhutikhorrorstories.activity.OfflineSongByActivity;
import model.ArtistItem;

import java.util.ArrayList;

/** The device's artists; a row opens their songs. */
public class ArtistAdapter extends RowAdapter<ArtistItem> {
    public ArtistAdapter(Context context, ArrayList<ArtistItem> artists) {
        super(context, artists);
    }

    @Override
    protected void onRowClick(int position) {
        OfflineSongByActivity.open(context, R.string.artist, items.get(position).id);
    }
}
