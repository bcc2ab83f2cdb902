/*
 * Wraps platform WindowInsets in an InsetsImpl and exposes the top system-window inset. Equality
 * and hash code both defer to the wrapped WindowInsets, so two states built separately from equal
 * insets compare equal.
 */
package view;

import android.view.WindowInsets;

/** Window insets, equal to others of the same values. */
public final class WindowInsetsState {
    public final InsetsImpl impl;

    public WindowInsetsState(WindowInsets insets) {
        impl = new InsetsImpl(insets);
    }

    public int getSystemWindowInsetTop() {
        return impl.insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WindowInsetsState && impl.insets.equals(((WindowInsetsState) other).impl.insets);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals, so equal states hash alike in sets and maps.
        return impl.insets.hashCode();
    }
}
