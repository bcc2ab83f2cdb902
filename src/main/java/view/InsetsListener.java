/*
 * A callback given a view and its insets state that returns a WindowInsetsState.
 */
package view;

import android.view.View;

public interface InsetsListener {
    WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets);
}
