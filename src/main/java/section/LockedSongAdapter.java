/*
 * Song rows that split taps by lock state. An unlocked song goes to
 * NotificationParams.onItemSelected. A locked one shows a rewarded ad whose callback is
 * onPurchaseResult. Each adapter makes its own MediaHelper and CreditStore from the context.
 */
package section;

import android.content.Context;

import adapter.RowAdapter;
import ads.RewardedAd;
import app.notification.NotificationParams;
import credit.CreditStore;
import data.MediaHelper;
import listener.ItemListener;
import model.SongItem;

import java.util.ArrayList;

/** Songs of the API: a tap plays an unlocked song, and shows a rewarded ad to unlock a locked one. */
public class LockedSongAdapter extends RowAdapter<SongItem> {
    public final ArrayList<SongItem> songs;
    public final MediaHelper mediaHelper;
    public final CreditStore credits;
    public RewardedAd rewardedAd = new RewardedAd();
    /**
     * One NotificationParams of kind 0 serves both tap paths.
     */
    private final ItemListener listener = new NotificationParams(this, 0);

    public LockedSongAdapter(Context context, ArrayList<SongItem> songs) {
        super(context, songs);
        this.songs = songs;
        mediaHelper = new MediaHelper(context);
        credits = new CreditStore(context);
    }

    @Override
    protected void onRowClick(int position) {
        // Unboxes unlocked, so a null there throws NullPointerException.
        if (songs.get(position).unlocked) {
            listener.onItemSelected(position);
        } else {
            // The row's position is passed along, so the purchase callback knows which song the ad
            // was for.
            rewardedAd.show(context, position, listener::onPurchaseResult);
        }
    }
}
