/*
 * Pages as the list scrolls, since only the no-argument superclass constructor turns paging off.
 */
package search;

public class PagedResultsFragment extends SearchResultsFragment {
    public PagedResultsFragment() {
        super(0);
    }
}
