package adapter;

import android.content.Context;

import app.notification.NotificationParams;
import com.bhutikhorrorstories.R;
import listener.ActionListener;
import model.HomeSection;

import java.util.ArrayList;
import java.util.List;

/**
 * The home sections a row per entry: each section's songs, then its artists, albums, posters and stories.
 * A tap keeps the entry's section in position and hands the entry's index and kind to the listener.
 */
public class HomeSectionAdapter extends RowAdapter<String> {
    private static final int[] KINDS = {R.string.title_songs, R.string.title_artists, R.string.title_albums, R.string.title_poster, R.string.title_stories};
    public final ArrayList<HomeSection> sections;
    public int position;
    /** Section, kind and index of each row. */
    private final ArrayList<int[]> entries = new ArrayList<>();
    private final ActionListener listener;

    public HomeSectionAdapter(Context context, ArrayList<HomeSection> sections) {
        this(context, sections, 1);
    }

    protected HomeSectionAdapter(Context context, ArrayList<HomeSection> sections, int type) {
        super(context, new ArrayList<>());
        this.sections = sections;
        listener = new NotificationParams(this, type);
        for (int s = 0; s < sections.size(); s++) {
            HomeSection section = sections.get(s);
            List<?>[] kinds = {List.of(section.title + ": " + context.getString(R.string.title_songs)), section.artists, section.albums, section.posters, section.stories};
            for (int k = 0; k < kinds.length; k++) {
                for (int i = 0; i < kinds[k].size(); i++) {
                    items.add(kinds[k].get(i).toString());
                    entries.add(new int[]{s, k, i});
                }
            }
        }
    }

    @Override
    protected void onRowClick(int row) {
        int[] entry = entries.get(row);
        position = entry[0];
        listener.handleAction(entry[2], context.getString(KINDS[entry[1]]));
    }
}
