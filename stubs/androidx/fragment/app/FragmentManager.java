// Stand-in for androidx.fragment.app.FragmentManager over the platform manager, with the members the
// app calls, two of them obfuscated: c (the fragment store) and C() (key of the shown fragment).
package androidx.fragment.app;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FragmentManager {
    private final android.app.FragmentManager manager;
    public final Store c = new Store();

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragments the manager holds, keyed by tag. */
    public final class Store {
        public Map<String, android.app.Fragment> f() {
            Map<String, android.app.Fragment> fragments = new LinkedHashMap<>();
            for (android.app.Fragment fragment : manager.getFragments()) fragments.put(fragment.getTag(), fragment);
            return fragments;
        }
    }

    /** The key of the fragment now shown: the last added one that is not hidden. */
    public String C() {
        List<android.app.Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (!fragments.get(i).isHidden()) return fragments.get(i).getTag();
        }
        return null;
    }

    public android.app.Fragment findFragmentByTag(String tag) {
        return manager.findFragmentByTag(tag);
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }
}
