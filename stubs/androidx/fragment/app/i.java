// Stand-in for the support fragment library, under the names that the code calls: hands on to android.app.
package androidx.fragment.app;

import android.app.FragmentManager;

/** A fragment manager. */
public class i {
    final FragmentManager manager;

    public i(FragmentManager manager) {
        this.manager = manager;
    }
}
