package listener;

public interface ActionListener {
    /** action is the title string of the kind of item tapped (songs, artists, albums, posters, stories). */
    void handleAction(int position, String action);
}
