/*
 * Requests the API's "stories" once the screen starts and, on the reply, parses the "stories"
 * array into a StoryAdapter set on the list. The search field's query listener is a
 * NotificationParams of this screen's type, 5 by default.
 */
package app.media.task;

import adapter.StoryAdapter;
import app.notification.NotificationParams;
import fragment.ScreenFragment;
import model.StoryItem;
import util.ApiHelper;
import util.ApiTask;

import org.json.JSONObject;

/** The API's stories, filtered as the user types once they have loaded. */
public class StoryListFragment extends ScreenFragment {
    public StoryAdapter storyAdapter;
    private final int type;

    public StoryListFragment() {
        this(5);
    }

    protected StoryListFragment(int type) {
        this.type = type;
    }

    @Override
    protected void start() {
        // searchView.Q is true while the request runs and is cleared once the adapter is set. The
        // search therefore filters only after the stories have loaded.
        searchView.Q = true;
        searchView.setOnQueryTextListener(new NotificationParams(this, type));
        new ApiTask(requireContext(), new ApiHelper(requireContext()).buildRequest("stories", 1, ""), reply -> {
            storyAdapter = new StoryAdapter(recyclerView.getContext(), ApiHelper.items(new JSONObject(reply).getJSONArray("stories"), StoryItem::new));
            recyclerView.setAdapter(storyAdapter);
            searchView.Q = false;
        }).execute();
    }
}
