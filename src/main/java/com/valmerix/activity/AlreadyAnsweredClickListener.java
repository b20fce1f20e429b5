/*
 * Handles the positive button of the already-answered dialog by posting a VerifiedAnswerRunnable
 * to the question screen's UI thread, which gets this listener's resolver and status message.
 */
package com.valmerix.activity;

import android.content.DialogInterface;

import com.valmerix.datamodels.StatusMessage;

class AlreadyAnsweredClickListener implements DialogInterface.OnClickListener {
    final AnswerSubmitResolver owner;
    final StatusMessage message;

    AlreadyAnsweredClickListener(AnswerSubmitResolver owner, StatusMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.questionActivity.runOnUiThread(new VerifiedAnswerRunnable(this));
    }
}
