/*
 * Automatic end-test retry: bumps the activity's retryCount, which the resolver uses to stop
 * automatic retries, then calls endTest again.
 */
package com.valmerix.activity;

class EndTestRetryRunnable implements Runnable {
    final EndTestResolver resolver;

    EndTestRetryRunnable(EndTestResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public void run() {
        this.resolver.activity.retryCount++;
        this.resolver.activity.endTest(this.resolver.testId, this.resolver.testIndex, "This is taking a bit longer, please wait...");
    }
}
