// Stand-in for the support fragment library, under the names that the code calls: hands on to android.app.
package androidx.fragment.app;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/** A DialogFragment: a(manager, tag) shows it, n makes its dialog, i sets whether it shows one. */
public class c extends DialogFragment {
    public void a(i manager, String tag) {
        show(manager.manager, tag);
    }

    public Dialog n(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public void i(boolean showsDialog) {
        setShowsDialog(showsDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return n(savedInstanceState);
    }
}
