package credit;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** The credits rewarded ads earned, and the songs they were earned for. */
public final class CreditStore {
    private final SharedPreferences prefs;
    private int total;
    private final Set<String> songs;

    public CreditStore(Context context) {
        prefs = context.getSharedPreferences("credits", Context.MODE_PRIVATE);
        total = prefs.getInt("total", 0);
        songs = new HashSet<>(prefs.getStringSet("songs", new HashSet<>()));
    }

    public void addCredits(int credits) {
        total += credits;
    }

    /** One credit, earned for the song at that url. */
    public void addCredit(String songUrl) {
        songs.add(songUrl);
        addCredits(1);
    }

    public boolean has(String songUrl) {
        return songs.contains(songUrl);
    }

    public void save() {
        prefs.edit().putInt("total", total).putStringSet("songs", songs).apply();
    }

    public int totalCredit() {
        return total;
    }

    public int getTotalCredit() {
        return total;
    }
}
