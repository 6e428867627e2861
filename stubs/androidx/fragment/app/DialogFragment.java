// Stand-in for the support fragment library: hands on to android.app.
package androidx.fragment.app;

/** A DialogFragment that shows itself through the stand-in FragmentManager. */
public class DialogFragment extends android.app.DialogFragment {
    public void show(FragmentManager manager, String tag) {
        show(manager.manager, tag);
    }
}
