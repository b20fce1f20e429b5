package com.valmerix.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * A question dialog with a positive and a negative button. Over a finishing or destroyed activity
 * nothing is shown.
 */
public class ConfirmDialog {
    private final Activity activity;

    public interface ActionCallback {
        void onConfirm();

        void onCancel();
    }

    private ConfirmDialog(Activity activity) {
        this.activity = activity;
    }

    public static ConfirmDialog getInstance(Activity activity) {
        return new ConfirmDialog(activity);
    }

    /**
     * A null title shows no title. The positive button calls onConfirm, the negative one onCancel;
     * both close the dialog. A cancelable dialog closed with back or a tap outside calls neither.
     */
    public void show(String title, String message, String positive, String negative, boolean cancelable, ActionCallback callback) {
        if (activity.isFinishing() || activity.isDestroyed())
            return;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positive, (dialog, which) -> callback.onConfirm())
                .setNegativeButton(negative, (dialog, which) -> callback.onCancel())
                .show();
    }
}
