/*
 * Debug wrapper used by BackgroundRunnable.execute: it logs the running count after incrementing
 * it, runs the task, logs and swallows any Exception, then decrements the count and logs again.
 */
package app.telemetry;

class CountingRunnable implements Runnable {
    final BackgroundRunnable task;

    CountingRunnable(BackgroundRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        AppLog2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + BackgroundRunnable.runningCount.incrementAndGet());
        try {
            task.run();
        } catch (Exception e) {
            AppLog2.warnWithThrowable(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        }
        AppLog2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + BackgroundRunnable.runningCount.decrementAndGet());
    }
}
