/*
 * Builds the first screen from one "home" request. The reply is a JSON array, and each element
 * becomes a HomeSection with a title and lists of artists, albums, posters and stories. The
 * finished list goes to an adapter chosen by sectionAdapter, which a subclass can override. The
 * kind given at construction picks the behavior of the query listener.
 */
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
    /**
     * 11 for this screen; LibraryFragment passes 14.
     */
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
        // Requests page 1 of "home" with an empty third argument. This call has no query argument,
        // unlike the song searches.
        new ApiTask(requireContext(), new ApiHelper(requireContext()).buildRequest("home", 1, ""), reply -> {
            ArrayList<HomeSection> sections = new ArrayList<>();
            // Each element must carry "title" plus "artists", "albums", "posters" and "stories"
            // arrays. With any of them missing, org.json's getters throw JSONException.
            JSONArray array = new JSONArray(reply);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                HomeSection section = new HomeSection(json.getString("title"));
                // Only the id and name from the reply are used here; the other constructor
                // arguments get empty strings.
                section.artists.addAll(ApiHelper.items(json.getJSONArray("artists"), (id, name) -> new ArtistItem(id, name, "")));
                section.albums.addAll(ApiHelper.items(json.getJSONArray("albums"), (id, name) -> new AlbumItem(id, name, "", "")));
                section.posters.addAll(ApiHelper.items(json.getJSONArray("posters"), PosterItem::new));
                section.stories.addAll(ApiHelper.items(json.getJSONArray("stories"), StoryItem::new));
                sections.add(section);
            }
            // Set once, after every section has been parsed, so a reply that fails partway sets no
            // adapter.
            recyclerView.setAdapter(sectionAdapter(sections));
        }).execute();
    }

    protected HomeSectionAdapter sectionAdapter(ArrayList<HomeSection> sections) {
        return new HomeSectionAdapter(recyclerView.getContext(), sections);
    }
}
