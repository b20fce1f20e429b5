/*
 * Handles the reply to a forum post edit. An HTTP 406 shows a warning, and confirming it closes
 * the edit dialog through DismissCallback. Any other status closes the dialog at once and
 * refreshes the question screen. A failure does nothing, so the dialog stays open.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.valmerix.datamodels.StatusMessage;
import com.valmerix.dialog.AlertDialogHelper;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.net.HttpURLConnection;

class ForumUpdateResolver extends ResponseResolver<StatusMessage> {
    final ForumEditClickListener owner;
    /**
     * The edit dialog handed over by the click listener; this resolver dismisses it on success or
     * after the warning is confirmed.
     */
    final DialogInterface dialog;

    ForumUpdateResolver(ForumEditClickListener owner, Activity context, String api, String params, DialogInterface dialog) {
        super(context, api, params);
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void success(StatusMessage message) {
        if (message.getStatus() == HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
            AlertDialogHelper.getInstance(owner.questionActivity).show("Warning!", message.getMessage(),
                    "OK", false, new DismissCallback(this));
        } else {
            // Answers are reloaded only when alreadyAnswered is false. Post details refresh in
            // both cases. The saved edit closes the dialog.
            dialog.dismiss();
            if (!owner.alreadyAnswered)
                owner.questionActivity.loadAnswers(owner.questionActivity.answerList.size() == 1);
            owner.questionActivity.refreshPostDetails();
        }
    }

    @Override
    public void failure(APIError error) {
    }
}
