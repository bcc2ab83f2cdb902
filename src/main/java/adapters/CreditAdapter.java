/*
 * Lists songs and checks each one whose isSelected is set. A tap on a song whose url CreditStore
 * already holds goes straight to the listener's onItemSelected. Otherwise a rewarded ad is shown,
 * and its result reaches the listener's onDisplayResult with the tapped position. The listener is
 * a ListenerDispatcher built with this adapter and a kind, 2 by default.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import adapter.AdapterFilter;
import adapter.RowAdapter;
import ads.RewardedAd;
import app.audio.ListenerDispatcher;
import cache.MediaCache;
import credit.CreditStore;
import listeners.SelectionListener;
import model.SongItem;

import java.util.ArrayList;

/** Songs to choose: one earned a credit for is chosen at a tap; any other first asks a rewarded ad for the credit. */
public class CreditAdapter extends RowAdapter<SongItem> {
    public final Context mainActivityRef;
    public final ArrayList<SongItem> mediaList;
    /** The songs chosen. */
    public final ArrayList<SongItem> remainingAmount = new ArrayList<>();
    public final CreditStore userCredits;
    public AdapterFilter audioSortOrder;
    public RewardedAd rewardedAd = new RewardedAd();
    private final SelectionListener listener;

    public CreditAdapter(Context context, ArrayList<SongItem> songs) {
        this(context, songs, 2);
    }

    protected CreditAdapter(Context context, ArrayList<SongItem> songs, int kind) {
        super(context, songs);
        mainActivityRef = context;
        mediaList = songs;
        userCredits = new CreditStore(context);
        listener = new ListenerDispatcher(this, kind);
    }

    /** A chosen song's row shows a check mark beside its title. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The checked layout is inflated here, so the base getView reuses this view and only sets
        // its text and tap handlers. The base getView inflates a plain row only when it is handed
        // no view.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_checked, parent, false);
        CheckedTextView view = (CheckedTextView) super.getView(position, row, parent);
        view.setChecked(getItem(position).isSelected);
        return view;
    }

    @Override
    protected void onRowClick(int position) {
        SongItem song = mediaList.get(position);
        if (userCredits.has(song.url)) {
            listener.onItemSelected(position);
        } else {
            // The tapped song's url goes into MediaCache.SONG_URL, the shared field naming the
            // song a credit is asked for, before the ad is shown.
            MediaCache.SONG_URL = song.url;
            rewardedAd.show(mainActivityRef, position, listener::onDisplayResult);
        }
    }
}
