/*
 * A paged search result list whose NotificationParams gets type 19.
 */
package search;

public class PagedSearchFragment extends SearchResultsFragment {
    public PagedSearchFragment() {
        super(19);
    }
}
