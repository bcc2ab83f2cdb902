/*
 * Holds the song's identity, where it lives (url, uri, filePath) and its unlocked and selected
 * state. Most fields are fixed, while filePath, unlocked and isSelected can change after
 * construction.
 */
package model;

/** A song of the device, the downloads, a playlist or the API. */
public class SongItem {
    public final String id;
    public final String artist;
    public final String url;
    public final String uri;
    /**
     * Not final, so it can be set after construction.
     */
    public String filePath;
    public final String title;
    public final String downloadName;
    /**
     * Boxed. LockedSongAdapter unboxes it on a tap, so rows shown there need a non-null value.
     */
    public Boolean unlocked;
    /**
     * Starts false.
     */
    public boolean isSelected;

    public SongItem(String id, String artist, String url, String uri, String filePath, String image, String title, String duration,
                    String description, String downloadName, String favorite, String downloaded, Boolean unlocked) {
        this.id = id;
        this.artist = artist;
        this.url = url;
        this.uri = uri;
        this.filePath = filePath;
        this.title = title;
        this.downloadName = downloadName;
        this.unlocked = unlocked;
    }

    /**
     * A list that shows an item by its string shows the song's title.
     */
    @Override
    public String toString() {
        return title;
    }
}
