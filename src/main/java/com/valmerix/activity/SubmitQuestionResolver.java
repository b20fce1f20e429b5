/*
 * Handles the server's answer to submitting one answered question in TestActivity. Failures share
 * the activity's retryCount with the end-test path: the question is resubmitted automatically
 * while the count is below 2, then a one-button alert offers a retry that resubmits. Success only
 * logs.
 */
package com.valmerix.activity;

import android.app.Activity;

import com.valmerix.datamodels.StatusMessage;
import com.valmerix.dialog.AlertDialogHelper;
import com.valmerix.gate.R;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.Logger;

class SubmitQuestionResolver extends ResponseResolver<StatusMessage> {
    final TestActivity activity;
    final CommonParams params;
    final long questionId;

    final int questionIndex;

    SubmitQuestionResolver(TestActivity activity, Activity context, String api, String params, CommonParams commonParams, long questionId, int questionIndex) {
        super(context, api, params);
        this.activity = activity;
        this.params = commonParams;
        this.questionId = questionId;
        this.questionIndex = questionIndex;
    }

    @Override
    public void failure(APIError error) {
        Logger.log(TestActivity.TAG, "Failure: " + params.toString());
        // retry automatically at first, then let the user decide
        if (activity.retryCount < 2) {
            activity.runOnUiThread(new SubmitQuestionRetryRunnable(this));
        } else if (activity.retryCount == 2) {
            // Reset to 1, not 0, so after each alert retry only one automatic resubmit runs before
            // the alert shows again. Counts above 2 do nothing.
            activity.retryCount = 1;
            AlertDialogHelper.getInstance(activity).show("Error", error.getMessage(), activity.getString(R.string.retry), false, new SubmitQuestionRetryCallback(this));
        }
    }

    @Override
    public void success(StatusMessage message) {
        Logger.log(TestActivity.TAG, "Success: " + this.params.toString());
    }
}
