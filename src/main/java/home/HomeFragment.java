package home;

import adapter.HomeSectionAdapter;
import app.audio.ListenerDispatcher;
import fragment.ScreenFragment;
import model.AlbumItem;
import model.ArtistItem;
import model.HomeSection;
import model.PosterItem;
import model.StoryItem;
import util.ApiHelper;
import util.ApiTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The first screen: the API's home sections, and a search whose submit opens the songs found. */
public class HomeFragment extends ScreenFragment {
    private final int kind;

    public HomeFragment() {
        this(11);
    }

    protected HomeFragment(int kind) {
        this.kind = kind;
    }

    @Override
    protected void start() {
        searchView.setOnQueryTextListener(new ListenerDispatcher(this, kind));
        new ApiTask(requireContext(), new ApiHelper(requireContext()).buildRequest("home", 1, ""), reply -> {
            ArrayList<HomeSection> sections = new ArrayList<>();
            JSONArray array = new JSONArray(reply);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                HomeSection section = new HomeSection(json.getString("title"));
                JSONArray items = json.getJSONArray("artists");
                for (int j = 0; j < items.length(); j++) section.artists.add(new ArtistItem(items.getJSONObject(j).getString("id"), items.getJSONObject(j).getString("name"), ""));
                items = json.getJSONArray("albums");
                for (int j = 0; j < items.length(); j++) section.albums.add(new AlbumItem(items.getJSONObject(j).getString("id"), items.getJSONObject(j).getString("name"), "", ""));
                items = json.getJSONArray("posters");
                for (int j = 0; j < items.length(); j++) section.posters.add(new PosterItem(items.getJSONObject(j).getString("id"), items.getJSONObject(j).getString("name")));
                items = json.getJSONArray("stories");
                for (int j = 0; j < items.length(); j++) section.stories.add(new StoryItem(items.getJSONObject(j).getString("id"), items.getJSONObject(j).getString("name")));
                sections.add(section);
            }
            recyclerView.setAdapter(sectionAdapter(sections));
        }).execute();
    }

    protected HomeSectionAdapter sectionAdapter(ArrayList<HomeSection> sections) {
        return new HomeSectionAdapter(recyclerView.getContext(), sections);
    }
}
