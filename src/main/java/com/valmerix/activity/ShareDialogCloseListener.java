/*
 * Dismisses the question screen's share bottom sheet when its close icon is tapped.
 */
package com.valmerix.activity;

import android.view.View;

class ShareDialogCloseListener implements View.OnClickListener {
    final ShareDialogRunnable owner;

    ShareDialogCloseListener(ShareDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.questionActivity.shareDialog.dismiss();
    }
}
