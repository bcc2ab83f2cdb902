/*
 * Holds one platform WindowInsets in a public field and forwards the consumed check to it.
 */
package view;

import android.view.WindowInsets;

/** The platform insets behind a WindowInsetsState. */
public final class InsetsImpl {
    public final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public boolean isConsumed() {
        return insets.isConsumed();
    }
}
