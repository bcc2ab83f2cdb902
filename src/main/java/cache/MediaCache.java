package cache;

import model.AlbumItem;
import model.ArtistItem;
import model.SongItem;

import java.util.ArrayList;
import java.util.List;

/** The lists and playback state the screens share. */
public final class MediaCache {
    public static final ArrayList<AlbumItem> albums = new ArrayList<>();
    public static final ArrayList<ArtistItem> artists = new ArrayList<>();
    /** The device's songs. */
    public static final ArrayList<SongItem> songs = new ArrayList<>();
    /** What PlayerService plays, at queuePosition; isOnline says whether it comes from the API. */
    public static final ArrayList<SongItem> queue = new ArrayList<>();
    public static int queuePosition;
    public static Boolean isOnline = Boolean.FALSE;
    public static boolean queueChanged;
    /** The screen whose songs are queued. */
    public static String currentScreen = "";
    /** The submitted search of the search hosts and of the home screens, spaces as %20. */
    public static String searchQuery = "";
    public static String SONG_TYPE = "";
    /** The url of the song a credit is asked for. */
    public static String SONG_URL = "";
    /** Credits a rewarded ad grants. */
    public static int rewardCredits = 1;

    public static void fillQueue(List<SongItem> list) {
        queue.addAll(list);
    }
}
