/*
 * Confirm-dialog callback shown after repeated end-test failures. Confirming calls endTest again
 * with the stored test id and index under the loading text; cancelling does nothing.
 */
package com.valmerix.activity;

import com.valmerix.dialog.ConfirmDialog;
import com.valmerix.gate.R;
import com.valmerix.util.Logger;

class EndTestRetryCallback implements ConfirmDialog.ActionCallback {
    final EndTestResolver resolver;

    EndTestRetryCallback(EndTestResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public void onConfirm() {
        Logger.log(TestActivity.TAG, "End Quiz Failure End Quiz Retry Click");
        this.resolver.activity.endTest(this.resolver.testId, this.resolver.testIndex, this.resolver.activity.getString(R.string.loading));
    }

    @Override
    public void onCancel() {
    }
}
