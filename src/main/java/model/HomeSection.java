package model;

import java.util.ArrayList;

/** One section of the home screen: its title and the items it lists. */
public class HomeSection {
    public final String title;
    public final ArrayList<ArtistItem> artists = new ArrayList<>();
    public final ArrayList<AlbumItem> albums = new ArrayList<>();
    public final ArrayList<PosterItem> posters = new ArrayList<>();
    public final ArrayList<StoryItem> stories = new ArrayList<>();

    public HomeSection(String title) {
        this.title = title;
    }
}
