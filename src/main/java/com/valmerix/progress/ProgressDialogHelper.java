package com.valmerix.progress;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

/**
 * The one progress dialog of the app: showing a new one closes the one before.
 */
public class ProgressDialogHelper {
    private static Dialog dialog;

    /**
     * Shows an indeterminate, non-cancelable progress dialog with the message and returns it; over a
     * finishing or destroyed activity nothing is shown and null is returned.
     */
    public static Dialog show(Activity activity, String message) {
        dismiss();
        if (activity.isFinishing() || activity.isDestroyed())
            return null;
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setOwnerActivity(activity);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        dialog = progressDialog;
        return dialog;
    }

    /**
     * Closes the dialog if one is up. A dialog whose activity is already destroyed went with its
     * window and is only forgotten.
     */
    public static void dismiss() {
        if (dialog != null && dialog.isShowing() && !dialog.getOwnerActivity().isDestroyed())
            dialog.dismiss();
        dialog = null;
    }
}
