/*
 * Rejection handler for a thread pool: each task the pool refuses goes to a freshly created
 * single-thread executor, so it still runs instead of being dropped or throwing.
 */
package app.telemetry;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

final class SingleThreadRejectionHandler implements RejectedExecutionHandler {
    public static final SingleThreadRejectionHandler INSTANCE = new SingleThreadRejectionHandler();

    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        Executors.newSingleThreadExecutor().execute(r);
    }
}
