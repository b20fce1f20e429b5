/*
 * Alert callback for repeated question-submit failures. Confirming resubmits the same question id
 * and index through submitQuestion; the alert offers no cancel action.
 */
package com.valmerix.activity;

import com.valmerix.dialog.AlertDialogHelper;
import com.valmerix.util.Logger;

class SubmitQuestionRetryCallback implements AlertDialogHelper.AlertCallback {
    final SubmitQuestionResolver resolver;

    SubmitQuestionRetryCallback(SubmitQuestionResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public void onConfirm() {
        Logger.log(TestActivity.TAG, "Submit Question Failure Submit Question");
        this.resolver.activity.submitQuestion(this.resolver.questionId, this.resolver.questionIndex);
    }
}
