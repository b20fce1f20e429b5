package com.valmerix.util;

import android.app.Activity;
import android.text.TextUtils;

import com.valmerix.dialog.AlertDialogHelper;
import com.valmerix.gate.R;

/**
 * The mobile-verification prompt. Verifying a number needs the sign-in services, which this app
 * does not have, so the prompt is a plain dialog saying that the number must be verified.
 */
public class MessageUtils {

    /**
     * message replaces the standard text when it is not empty.
     */
    public static void showVerificationPrompt(Activity activity, String message) {
        AlertDialogHelper.getInstance(activity).show(activity.getString(R.string.verify_mobile_title),
                TextUtils.isEmpty(message) ? activity.getString(R.string.verify_mobile_message) : message,
                activity.getString(android.R.string.ok), true, () -> {
                });
    }
}
