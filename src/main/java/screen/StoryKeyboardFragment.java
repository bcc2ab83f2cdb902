/*
 * A FavoriteFragment that passes type 0 to NotificationParams.
 */
package screen;

public class StoryKeyboardFragment extends FavoriteFragment {
    public StoryKeyboardFragment() {
        super(0);
    }
}
