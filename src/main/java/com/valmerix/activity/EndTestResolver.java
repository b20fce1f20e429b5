/*
 * Handles the server's answer to ending a test in TestActivity. A failure retries through endTest
 * using the activity's shared retryCount: automatic retries run until the count reaches 2, then a
 * confirm dialog lets the user retry. A success records the duration and closes the test screen.
 * It then opens the result screen when all quiz identifiers are present, broadcasts that a test
 * was attempted and may ask for feedback.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valmerix.datamodels.StatusMessage;
import com.valmerix.dialog.ConfirmDialog;
import com.valmerix.progress.ProgressDialogHelper;
import com.valmerix.gate.R;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.Logger;
import com.google.gson.Gson;

class EndTestResolver extends ResponseResolver<StatusMessage> {
    final TestActivity activity;
    final CommonParams params;
    /**
     * Kept so that retries can call endTest again with the same test and index.
     */
    final long testId;

    final int testIndex;

    EndTestResolver(TestActivity activity, Activity context, String api, String params, CommonParams commonParams, long testId, int testIndex) {
        super(context, api, params);
        this.activity = activity;
        this.params = commonParams;
        this.testId = testId;
        this.testIndex = testIndex;
    }

    @Override
    public void failure(APIError error) {
        Logger.log(TestActivity.TAG, "End Test Failure: " + this.params.toString());
        // retry automatically at first, then let the user decide
        if (activity.retryCount < 2) {
            activity.runOnUiThread(new EndTestRetryRunnable(this));
        } else if (activity.retryCount == 2) {
            // Trace from 0: an automatic retry makes it 1, a second failure makes it 2, and the
            // third failure lands here and resets it to 1. After each dialog retry, one more
            // automatic retry runs before the dialog returns.
            activity.retryCount = 1;
            ProgressDialogHelper.dismiss();
            ConfirmDialog.getInstance(activity).show("Error", error.getMessage(), activity.getString(R.string.retry), activity.getString(R.string.cancel), false, new EndTestRetryCallback(this));
        }
    }

    @Override
    public void success(StatusMessage message) {
        // Elapsed seconds, truncated: 95,400 ms since startTime gives 95.
        activity.testDuration = (System.currentTimeMillis() - activity.startTime) / 1000L;
        ProgressDialogHelper.dismiss();
        Logger.log(TestActivity.TAG, "End Test Success: " + params.toString());
        activity.finish();
        if (!TextUtils.isEmpty(activity.courseId) && !TextUtils.isEmpty(activity.quizId) && !TextUtils.isEmpty(activity.quizGuid) && !TextUtils.isEmpty(activity.quizName)) {
            Bundle bundle = new Bundle();
            bundle.putString("courseId", activity.courseId);
            bundle.putString("subCourseId", activity.subCourseId);
            bundle.putString("quizId", activity.quizId);
            bundle.putString("quizGuid", activity.quizGuid);
            bundle.putString("quizName", activity.quizName);
            bundle.putBoolean("showPopup", true);
            // With position -1, neither the list nor the position goes into the extras.
            if (activity.position != -1) {
                String json = new Gson().toJson(activity.docsVideosList);
                bundle.putString("docsVideosList", json);
                bundle.putInt("position", activity.position);
            }
            Intent intent = new Intent(activity, TestResultActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
        }
        // Sent on every success, even when the result screen could not be opened.
        Intent intent = new Intent("test_attempted");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        activity.onTestEnded();
        // Prompts on counts 0, 3, 6 and so on.
        if (activity.testAttemptCount % 3 == 0) {
            activity.showFeedbackPrompt();
        }
    }
}
