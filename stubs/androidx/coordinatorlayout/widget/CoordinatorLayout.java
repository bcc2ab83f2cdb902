// Stand-in for androidx's CoordinatorLayout: a frame whose children get layout.ChildLayoutParams,
// with mLastInsets (the insets last applied) and mDrawStatusBarBackground (a top inset exists).
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import layout.ChildLayoutParams;
import view.WindowInsetsState;

/**
 * Nothing here sets mLastInsets or mDrawStatusBarBackground, which androidx's CoordinatorLayout
 * updates as window insets arrive.
 */
public class CoordinatorLayout extends FrameLayout {
    public WindowInsetsState mLastInsets;
    public boolean mDrawStatusBarBackground;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new ChildLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ChildLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new ChildLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof ChildLayoutParams;
    }
}
