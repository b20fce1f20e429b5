package com.valmerix.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * A message dialog with one button. Over a finishing or destroyed activity nothing is shown.
 */
public class AlertDialogHelper {
    private final Activity activity;

    public interface AlertCallback {
        void onConfirm();
    }

    private AlertDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public static AlertDialogHelper getInstance(Activity activity) {
        return new AlertDialogHelper(activity);
    }

    /**
     * A null title shows no title. The button closes the dialog and calls onConfirm; a cancelable
     * dialog can also be closed with back or a tap outside, without a call.
     */
    public void show(String title, String message, String button, boolean cancelable, AlertCallback callback) {
        if (activity.isFinishing() || activity.isDestroyed())
            return;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(button, (dialog, which) -> callback.onConfirm())
                .show();
    }
}
