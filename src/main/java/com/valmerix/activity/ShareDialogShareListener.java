/*
 * Handles a tap on the share card. It logs a click event only for answered questions, records the
 * share click, starts an answer share through shareQuestion(true), and then closes the sheet.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.util.AppUtils;

class ShareDialogShareListener implements View.OnClickListener {
    final ShareDialogRunnable owner;

    ShareDialogShareListener(ShareDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(!owner.unanswered)
            owner.questionActivity.analytics.logEvent("QuesScr_Answered_share_after_ans_c",null);
        AppUtils.logShareClick(owner.questionActivity, "Question Screen Share Answer popup");
        owner.questionActivity.shareQuestion(true);
        owner.questionActivity.shareDialog.dismiss();
    }
}
