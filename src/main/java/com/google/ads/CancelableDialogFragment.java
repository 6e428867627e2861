package com.google.ads;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A dialog fragment that shows a dialog built elsewhere and forwards its
 * cancel events to an optional listener.
 */
public class CancelableDialogFragment extends androidx.fragment.app.DialogFragment {
    private Dialog dialog = null;
    private DialogInterface.OnCancelListener cancelListener = null;

    /**
     * Listeners already set on the dialog are dropped, so cancel events reach the caller only
     * through onCancel here. A null listener leaves cancelListener null, which onCancel checks.
     */
    public static CancelableDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener listener) {
        CancelableDialogFragment fragment = new CancelableDialogFragment();

        com.google.android.gms.common.internal.Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        fragment.dialog = dialog;

        if (listener != null) {
            fragment.cancelListener = listener;
        }

        return fragment;
    }

    @Override
    public void show(androidx.fragment.app.FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // dialog is set only in newInstance, so it is null when the framework recreates the
        // fragment through the no-argument constructor. In that case setShowsDialog(false) is called and null
        // is returned.
        if (this.dialog == null) {
            setShowsDialog(false);
        }

        return this.dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialog);
        }

    }
}
