/*
 * Builds the share-your-answer bottom sheet and shows it on the question screen. The sheet is
 * stored in the activity's shareDialog field, where both button listeners reach it to dismiss it.
 * The close icon only dismisses the sheet, and the share card starts a share. The unanswered flag
 * chooses which analytics view event is logged just before the sheet is shown.
 */
package com.valmerix.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.valmerix.gate.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

class ShareDialogRunnable implements Runnable {
    final QuestionActivity questionActivity;
    final boolean unanswered;

    ShareDialogRunnable(QuestionActivity questionActivity, boolean unanswered) {
        this.questionActivity = questionActivity;
        this.unanswered = unanswered;
    }

    @Override
    public void run() {
        View view = LayoutInflater.from(questionActivity).inflate(R.layout.dialog_answer_share, null);
        CardView cvShare = view.findViewById(R.id.cvShare);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        questionActivity.shareDialog = new BottomSheetDialog(questionActivity);
        questionActivity.shareDialog.setContentView(view);
        questionActivity.shareDialog.setCancelable(true);
        questionActivity.shareDialog.setCanceledOnTouchOutside(true);
        ((View) view.getParent()).setBackgroundColor(questionActivity.getResources().getColor(android.R.color.transparent));
        ivClose.setOnClickListener(new ShareDialogCloseListener(this));
        cvShare.setOnClickListener(new ShareDialogShareListener(this));
        // The sheet is shown only while the activity is neither finishing nor destroyed, and an
        // exception from logging or show is printed rather than thrown.
        try {
            if (!questionActivity.isFinishing() && !questionActivity.isDestroyed()) {
                if(unanswered)
                    questionActivity.analytics.logEvent("QuesScr_Unanswered_share_after_ans_v",null);
                else
                    questionActivity.analytics.logEvent("QuesScr_Answered_share_after_ans_v",null);
                questionActivity.shareDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
