// Stand-in for the ad mediation SDK's retry of failed config requests (com.eldedor.android.mediation.sdk.config.RetryRunnable),
// declared by no file here: posted by RetryScheduler's receiver when the network or screen state changes, it queues the
// slots whose config failed and requests them again.
package com.eldedor.android.mediation.sdk.config;

class RetryRunnable implements Runnable {
    final RetryScheduler scheduler;

    RetryRunnable(RetryScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        scheduler.scheduleRetry();
    }
}
