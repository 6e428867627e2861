/*
 * Turns a failed games connection into either a resolution activity or an error alert. A started
 * resolution reports back to the activity's onActivityResult under requestCode, which AppTest
 * drives with 9001.
 */
package com.google.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Resolves a failed games connection, or shows an error dialog through CancelableDialogFragment.
 */
public final class SignInHelper {
    /**
     * Starts the result's resolution for requestCode and returns true. Without one, or when it
     * fails to start, shows the message and returns false.
     */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result, int requestCode, String message) {
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, requestCode);
                return true;
            } catch (IntentSender.SendIntentException ex) {
                // The stack trace is printed, and control falls through to the error dialog.
                ex.printStackTrace();
            }
        }
        showErrorDialog(activity, message);
        return false;
    }

    public static void showActivityResultError(Activity activity, int requestCode, int resultCode, int messageId) {
        // The message comes from the string resource messageId.
        showErrorDialog(activity, activity.getString(messageId));
    }

    private static void showErrorDialog(Activity activity, String message) {
        // The OK button has no listener, so pressing it only dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(message)
                .setNeutralButton(android.R.string.ok, null).create();
        // A null cancel listener is passed. CancelableDialogFragment.newInstance rejects a null
        // dialog, as AppTest checks.
        CancelableDialogFragment.newInstance(dialog, null)
                .show(new androidx.fragment.app.FragmentManager(activity.getFragmentManager()), "errorDialog");
    }
}
