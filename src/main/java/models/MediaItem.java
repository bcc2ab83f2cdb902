package models;

/** An audio collection of the API, known by its image. */
public class MediaItem {
    public final String imageUri;
    public final String title;

    public MediaItem(String imageUri, String title) {
        this.imageUri = imageUri;
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
