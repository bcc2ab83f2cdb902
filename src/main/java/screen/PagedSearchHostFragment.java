/*
 * A SearchHostFragment that passes 11 to its superclass constructor.
 */
package screen;

import app.media.task.SearchHostFragment;

public class PagedSearchHostFragment extends SearchHostFragment {
    public PagedSearchHostFragment() {
        super(11);
    }
}
