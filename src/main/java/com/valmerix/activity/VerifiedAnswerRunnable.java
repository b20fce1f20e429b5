/*
 * Runs on the UI thread after the user chooses to see an earlier answer. If the cached user has a
 * verified mobile number, the screen switches to the answers tab and opens the existing answer by
 * its id. Otherwise, including when no user data is cached, it shows the verification prompt.
 */
package com.valmerix.activity;

import com.valmerix.datamodels.UserData;
import com.valmerix.util.AppUtils;
import com.valmerix.util.MessageUtils;

class VerifiedAnswerRunnable implements Runnable {
    final AlreadyAnsweredClickListener owner;

    VerifiedAnswerRunnable(AlreadyAnsweredClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UserData userData = owner.owner.questionActivity.userCacheManager.getUserData();
        if (userData != null && userData.isMobileVerified()) {
            owner.owner.questionActivity.answersTab.performClick();
            AppUtils.openAnswer(owner.owner.questionActivity, String.valueOf(owner.message.getAlreadyAnsweredId()));
        } else
            MessageUtils.showVerificationPrompt(owner.owner.questionActivity, "");
    }
}
