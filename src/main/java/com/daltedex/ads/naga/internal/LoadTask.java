package com.daltedex.ads.naga.internal;

public class LoadTask implements Runnable {

    public LoadRequest task;

    public LoadTask(LoadRequest task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            if (task.direct) {
                AdUtils.load(task.target);
            } else {
                AdUtils.loadWith(task.target, task.options);
            }
        } catch (Exception e) {
            // Count the failure and hand the request back for another attempt.
            task.retryCount++;
            AdUtils.retry(task);
        }
    }
}
