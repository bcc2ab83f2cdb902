/*
 * A SearchHostFragment that passes 13 to its superclass constructor.
 */
package screen;

import app.media.task.SearchHostFragment;

public class FilteredSearchHostFragment extends SearchHostFragment {
    public FilteredSearchHostFragment() {
        super(13);
    }
}
