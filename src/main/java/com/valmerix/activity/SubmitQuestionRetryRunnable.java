/*
 * Automatic question-submit retry: bumps the activity's retryCount, which the resolver checks to
 * stop automatic retries, then resubmits the same question.
 */
package com.valmerix.activity;

class SubmitQuestionRetryRunnable implements Runnable {
    final SubmitQuestionResolver resolver;

    SubmitQuestionRetryRunnable(SubmitQuestionResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public void run() {
        this.resolver.activity.retryCount++;
        this.resolver.activity.submitQuestion(this.resolver.questionId, this.resolver.questionIndex);
    }
}
