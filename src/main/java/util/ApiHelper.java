package util;

import android.content.Context;

import com.bhutikhorrorstories.R;

import model.SongItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.function.BiFunction;

/** Builds the app's API requests against the address in R.string.api_url. */
public final class ApiHelper {
    private final String api;

    public ApiHelper(Context context) {
        api = context.getString(R.string.api_url);
    }

    /** Fields are sent as f0, f1 and on as they are (a query comes with its spaces as %20); empty and null ones are left out. */
    public String buildRequest(String method, int page, String id, String... fields) {
        StringBuilder request = new StringBuilder(api).append("?method=").append(method).append("&page=").append(page).append("&id=").append(id);
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] != null && !fields[i].isEmpty()) request.append("&f").append(i).append('=').append(fields[i]);
        }
        return request.toString();
    }

    /** The items of a reply's array of {id, name}, each made by make. */
    public static <T> ArrayList<T> items(JSONArray array, BiFunction<String, String, T> make) throws JSONException {
        ArrayList<T> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) items.add(make.apply(array.getJSONObject(i).getString("id"), array.getJSONObject(i).getString("name")));
        return items;
    }

    /** The songs of a reply: [{id, title, artist, url, unlocked}]. */
    public static ArrayList<SongItem> songs(String reply) throws JSONException {
        ArrayList<SongItem> songs = new ArrayList<>();
        JSONArray array = new JSONArray(reply);
        for (int i = 0; i < array.length(); i++) {
            JSONObject song = array.getJSONObject(i);
            String url = song.getString("url");
            songs.add(new SongItem(song.getString("id"), song.getString("artist"), url, url, "", "", song.getString("title"), "", "", "", "0", "0", song.optBoolean("unlocked")));
        }
        return songs;
    }
}
