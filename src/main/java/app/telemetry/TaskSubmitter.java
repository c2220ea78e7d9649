/*
 * A Runnable that, when run, submits the SessionRequestTask to the shared thread pool at high
 * priority instead of running it on the current thread.
 */
package app.telemetry;

import anet.channel.thread.ThreadPoolExecutorFactory;

class TaskSubmitter implements Runnable {
    final SessionRequestTask task;

    TaskSubmitter(SessionRequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ThreadPoolExecutorFactory.submitPriorityTask(this.task, ThreadPoolExecutorFactory.Priority.HIGH);
    }
}
