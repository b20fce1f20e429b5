package com.valmerix.activity;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

/**
 * Attaches the submit handler once the feedback dialog is on screen. position indexes
 * activity.options.
 */
class FeedbackDialogShowListener implements DialogInterface.OnShowListener {
    final SubscriptionPaymentActivity activity;
    final EditText input;
    final int position;

    FeedbackDialogShowListener(SubscriptionPaymentActivity a, EditText b, int c) {
        this.activity = a;
        this.input = b;
        this.position = c;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Buttons exist only after show. Replacing the positive button's listener keeps the dialog
        // open until submit dismisses it.
        Button submitButton = this.activity.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        submitButton.setOnClickListener(new FeedbackSubmitClickListener(this, dialogInterface));
    }
}
