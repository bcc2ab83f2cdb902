/*
 * A SearchHostFragment that passes 16 to its superclass constructor.
 */
package screen;

import app.media.task.SearchHostFragment;

public class PagedResultsHostFragment extends SearchHostFragment {
    public PagedResultsHostFragment() {
        super(16);
    }
}
