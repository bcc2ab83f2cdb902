// Stand-in for androidx.fragment.app.Fragment: the platform fragment with the androidx calls the app makes.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;

public class Fragment extends android.app.Fragment {
    public FragmentManager getParentFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    public final Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    public final Context requireContext() {
        return requireActivity();
    }
}
