/*
 * Retry action for a failed share request: confirming calls shareQuestion again with the same
 * shareAnswer flag, and cancelling does nothing.
 */
package com.valmerix.activity;

import com.valmerix.dialog.ConfirmDialog;

class RetryCallback implements ConfirmDialog.ActionCallback {
    final ShareResponseResolver owner;

    RetryCallback(ShareResponseResolver owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.questionActivity.shareQuestion(owner.shareAnswer);
    }

    @Override
    public void onCancel() {
    }
}
