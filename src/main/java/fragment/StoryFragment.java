/*
 * A StoryListFragment that passes kind 9 to its superclass constructor.
 */
package fragment;

import app.media.task.StoryListFragment;

public class StoryFragment extends StoryListFragment {
    public StoryFragment() {
        super(9);
    }
}
