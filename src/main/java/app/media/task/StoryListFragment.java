package app.media.task;

import adapter.StoryAdapter;
import app.notification.NotificationParams;
import fragment.ScreenFragment;
import model.StoryItem;
import util.ApiHelper;
import util.ApiTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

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
        searchView.Q = true;
        searchView.setOnQueryTextListener(new NotificationParams(this, type));
        new ApiTask(requireContext(), new ApiHelper(requireContext()).buildRequest("stories", 1, ""), reply -> {
            ArrayList<StoryItem> stories = new ArrayList<>();
            JSONArray array = new JSONObject(reply).getJSONArray("stories");
            for (int i = 0; i < array.length(); i++) stories.add(new StoryItem(array.getJSONObject(i).getString("id"), array.getJSONObject(i).getString("name")));
            storyAdapter = new StoryAdapter(recyclerView.getContext(), stories);
            recyclerView.setAdapter(storyAdapter);
            searchView.Q = false;
        }).execute();
    }
}
