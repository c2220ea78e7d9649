/*
 * Rejection handler used by the StepRecorder constructor: a task the pool refuses runs on a newly
 * created single-thread executor rather than being discarded or raising
 * RejectedExecutionException.
 */
package app.telemetry;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

final class ThreadFallbackRejectionHandler implements RejectedExecutionHandler {
    public static final ThreadFallbackRejectionHandler INSTANCE = new ThreadFallbackRejectionHandler();

    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        Executors.newSingleThreadExecutor().execute(r);
    }
}
