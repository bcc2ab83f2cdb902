package view;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewHelper {
    /** The animator of each view that has one. */
    public static final WeakHashMap<View, Object> animators = new WeakHashMap<>();
}
