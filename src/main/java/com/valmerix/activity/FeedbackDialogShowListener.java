/*
 * On show, swaps the feedback dialog's positive-button handler for a validating one. The button
 * only exists after the dialog is shown, and a custom handler keeps the dialog from closing on its
 * own when input is empty.
 */
package com.valmerix.activity;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

class FeedbackDialogShowListener implements DialogInterface.OnShowListener {
    final SubscriptionPaymentActivity activity;
    final EditText input;
    final int position;

    FeedbackDialogShowListener(SubscriptionPaymentActivity activity, EditText input, int position) {
        this.activity = activity;
        this.input = input;
        this.position = position;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Button submitButton = this.activity.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        submitButton.setOnClickListener(new FeedbackSubmitClickListener(this, dialogInterface));
    }
}
