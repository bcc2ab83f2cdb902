/*
 * Lists stories, one row each, by their text, with no tap or long-press action.
 */
package adapter;

import android.content.Context;

import model.StoryItem;

import java.util.ArrayList;

public class StoryAdapter extends RowAdapter<StoryItem> {
    public StoryAdapter(Context context, ArrayList<StoryItem> stories) {
        super(context, stories);
    }
}
