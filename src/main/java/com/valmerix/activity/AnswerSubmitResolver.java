/*
 * Handles the server reply to a posted answer. A blocked reply or an HTTP 406 shows one of two
 * dialogs: an offer to open the user's earlier answer when the reply carries a positive
 * already-answered id, or a plain warning otherwise. Any other reply counts the answer in shared
 * preferences, fires milestone callbacks, clears the input, reloads answers and post details, and
 * switches to the answers tab. Failures do nothing here.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.valmerix.datamodels.StatusMessage;
import com.valmerix.dialog.AlertDialogHelper;
import com.valmerix.gate.R;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.net.HttpURLConnection;

class AnswerSubmitResolver extends ResponseResolver<StatusMessage> {
    final QuestionActivity questionActivity;

    AnswerSubmitResolver(QuestionActivity questionActivity, Activity context, boolean indeterminate, boolean cancelable, String api, String params) {
        super(context, indeterminate, cancelable, api, params);
        this.questionActivity = questionActivity;
    }

    @Override
    public void success(StatusMessage message) {
        // Blocked and 406 replies share this branch, so in both cases the answer is neither
        // counted nor cleared from the input.
        if (message.isBlocked() || message.getStatus() == HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
            if (message.getAlreadyAnsweredId() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(questionActivity);
                builder.setIcon(R.drawable.ic_valmerix_50dp);
                builder.setTitle(R.string.valmerix);
                builder.setMessage(message.getMessage());
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.okay_sure, new AlreadyAnsweredClickListener(this, message));
                // The edit button only closes the dialog, so the typed answer stays in the input
                // for editing.
                builder.setNegativeButton(R.string.edit_answer, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // The dialog is stored on the activity before the lifecycle check, so the field is
                // set even when the dialog is not shown.
                questionActivity.alreadyAnsweredDialog = builder.create();
                if (!questionActivity.isFinishing() && !questionActivity.isDestroyed()) {
                    questionActivity.alreadyAnsweredDialog.show();
                    // The button is looked up after show(), because an alert's buttons exist only
                    // once it is shown; the null check covers a missing button.
                    Button negativeButton = questionActivity.alreadyAnsweredDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    if (negativeButton != null) {
                        negativeButton.setTextColor(ContextCompat.getColor(questionActivity, R.color.gray));
                    }
                }
            } else
                AlertDialogHelper.getInstance(questionActivity).show(questionActivity.getString(R.string.warning), message.getMessage(), questionActivity.getString(R.string.okay), false, new AlertDialogHelper.AlertCallback() {
                    @Override
                    public void onConfirm() {
                    }
                });
        } else {
            SharedPreferences levelPref = questionActivity.getSharedPreferences("user_level", Context.MODE_PRIVATE);
            // The stored count is incremented before the checks. A stored 4 becomes 5, which fires
            // onFifthAnswer, and 5 is written back. Only the exact counts 5, 10 and 20 fire a
            // callback.
            int answerCount = levelPref.getInt("answer", 0) + 1;
            // milestones reached by the number of posted answers
            if (answerCount == 5)
                questionActivity.onFifthAnswer();
            else if (answerCount == 10)
                questionActivity.onTenthAnswer();
            else if (answerCount == 20)
                questionActivity.onTwentiethAnswer();
            levelPref.edit().putInt("answer", answerCount).apply();
            questionActivity.answerInput.setText("");
            // The flag is true when the answer list held exactly one item before the reload.
            questionActivity.loadAnswers(questionActivity.answerList.size() == 1);
            questionActivity.refreshPostDetails();
            questionActivity.answersTab.performClick();
        }
    }

    @Override
    public void failure(APIError error) {
    }
}
