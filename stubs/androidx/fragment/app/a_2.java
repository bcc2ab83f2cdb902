// Stand-in for androidx's back stack record (obfuscated a): f transition, j hide, d add, c back stack, g commit.
package androidx.fragment.app;

public final class a_2 {
    public int f;
    private final android.app.FragmentTransaction transaction;

    public a_2(FragmentManager manager) {
        transaction = manager.manager.beginTransaction();
    }

    public void j(android.app.Fragment fragment) {
        transaction.hide(fragment);
    }

    /** op 1 adds the fragment to the container under the tag. */
    public void d(int containerId, android.app.Fragment fragment, String tag, int op) {
        transaction.add(containerId, fragment, tag);
    }

    public void c(String name) {
        transaction.addToBackStack(name);
    }

    public int g(boolean allowStateLoss) {
        transaction.setTransition(f);
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
