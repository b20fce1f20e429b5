/*
 * Handles the reply to a share-link request. When the reply carries a URL, a share message is
 * built from the question's plain text, cut to at most 100 characters, and passed to
 * AppUtils.share. The shareAnswer flag picks either an answer-share message or a request for help
 * answering, and each logs its own analytics event. A reply without a URL shows a generic error. A
 * failure offers a retry that repeats the same share.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.valmerix.datamodels.StatusMessage;
import com.valmerix.dialog.AlertDialogHelper;
import com.valmerix.dialog.ConfirmDialog;
import com.valmerix.progress.ProgressDialogHelper;
import com.valmerix.gate.R;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.AppUtils;

class ShareResponseResolver extends ResponseResolver<StatusMessage> {
    final QuestionActivity questionActivity;
    final boolean shareAnswer;
    ShareResponseResolver(QuestionActivity questionActivity,Activity context, boolean indeterminate, boolean cancelable, String api, String params, boolean shareAnswer) {
        super(context, indeterminate, cancelable, api, params);
        this.questionActivity = questionActivity;
        this.shareAnswer = shareAnswer;
    }

    @Override
    public void failure(APIError error) {
        // The retry button leads to RetryCallback, which repeats the request with the same
        // shareAnswer flag.
        ConfirmDialog.getInstance(questionActivity).show("Error", error.getMessage(),
                questionActivity.getString(R.string.retry), questionActivity.getString(R.string.cancel), false, new RetryCallback(this));
    }

    @Override
    public void success(StatusMessage message) {
        // The progress dialog is closed first on every success path, including the one with no
        // URL.
        ProgressDialogHelper.dismiss();
        if (!TextUtils.isEmpty(message.getUrl())) {
            String url = message.getUrl();
            String questionText = AppUtils.toPlainText(questionActivity.questionText);
            // Caps the excerpt so substring never runs past the text: a 250-character question
            // keeps its first 100 characters, and a 40-character one is kept whole.
            int len = Math.min(questionText.length(), 100);
            if (shareAnswer) {
                questionActivity.analytics.logEvent("Posting_Answer_Share_Click", null);
                String shareText = "Hey, check out my answer to this question \"" + questionText.substring(0, len) + "\" Do Upvote, if you like it! " + url;
                AppUtils.share(questionActivity, shareText);
            } else {
                questionActivity.analytics.logEvent("Question_Screen_Share_Click", null);
                String shareText = "Hey, I couldn't find the answer to this question \"" + questionText.substring(0, len) + "\" , Please help out by answering this question on ValmeRix. " + url;
                AppUtils.share(questionActivity, shareText);
            }
        } else
            AlertDialogHelper.getInstance(questionActivity).show(null, questionActivity.getString(R.string.something_went_wrong),
                    "OK", false, new AlertDialogHelper.AlertCallback() {
                        @Override
                        public void onConfirm() {

                        }
                    });
    }

}
