/*
 * A callback that opens audio for a row's position and title.
 */
package listeners;

public interface AudioOpener {
    void openAudioActivity(int position, String title);
}
