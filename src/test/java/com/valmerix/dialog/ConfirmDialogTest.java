/*
 * Checks that ConfirmDialog's buttons each reach their own callback method, and that asking it to
 * show on a finishing activity creates no dialog.
 */
package com.valmerix.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void buttonsCallTheirOwnCallbackAndAFinishingActivityGetsNoDialog() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The builder records the callbacks in the order they run, so the final string proves both
        // which one ran and the order.
        StringBuilder calls = new StringBuilder();
        ConfirmDialog.ActionCallback callback = new ConfirmDialog.ActionCallback() {
            @Override
            public void onConfirm() {
                calls.append("confirm ");
            }

            @Override
            public void onCancel() {
                calls.append("cancel ");
            }
        };

        // Each show creates a new dialog, and getLatestDialog picks it up so the intended button
        // is clicked on the current dialog.
        ConfirmDialog.getInstance(activity).show(null, "Retry?", "Retry", "Cancel", false, callback);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ConfirmDialog.getInstance(activity).show(null, "Retry?", "Retry", "Cancel", false, callback);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets any button handling that was posted rather than run at once
        // finish before the recorded calls are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel confirm ", calls.toString());

        // Clearing the latest dialog makes the null check depend only on what the show call after
        // finish creates.
        ShadowDialog.reset();
        activity.finish();
        ConfirmDialog.getInstance(activity).show(null, "Retry?", "Retry", "Cancel", false, callback);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
