/*
 * Fetches the "audio" collection once and lists it. The reply must be a JSON object whose "items"
 * array holds objects with "image" and "title". Each object becomes a MediaItem, and the finished
 * list goes to a SongListHost. A ListenerDispatcher of kind 12 handles the search field.
 */
package home;

import adapters.SongListHost;
import app.audio.ListenerDispatcher;
import fragment.ScreenFragment;
import models.MediaItem;
import util.ApiHelper;
import util.ApiTask;

import org.json.JSONArray;

import java.util.ArrayList;

/** The API's audio collections, and a search whose submit opens the songs found. */
public class PlaylistsFragment extends ScreenFragment {
    @Override
    protected void start() {
        searchView.setOnQueryTextListener(new ListenerDispatcher(this, 12));
        new ApiTask(requireContext(), new ApiHelper(requireContext()).buildRequest("audio", 1, ""), reply -> {
            ArrayList<MediaItem> items = new ArrayList<>();
            JSONArray array = new org.json.JSONObject(reply).getJSONArray("items");
            // MediaItem takes the image first and the title second, matching its imageUri and
            // title fields.
            for (int i = 0; i < array.length(); i++) items.add(new MediaItem(array.getJSONObject(i).getString("image"), array.getJSONObject(i).getString("title")));
            recyclerView.setAdapter(new SongListHost(recyclerView.getContext(), items));
        }).execute();
    }
}
