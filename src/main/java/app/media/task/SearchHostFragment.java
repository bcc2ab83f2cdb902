package app.media.task;

import app.notification.NotificationParams;
import fragment.ScreenFragment;

/** A search field whose submit opens the results of this screen's type in R.id.content_fl. */
public class SearchHostFragment extends ScreenFragment {
    private final int type;

    public SearchHostFragment() {
        this(7);
    }

    protected SearchHostFragment(int type) {
        this.type = type;
    }

    @Override
    protected void start() {
        searchView.setOnQueryTextListener(new NotificationParams(this, type));
    }
}
