// Stand-in for the support fragment library: hands on to android.app.
package androidx.fragment.app;

/** A fragment manager. */
public class FragmentManager {
    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }
}
