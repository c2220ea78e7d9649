/*
 * Per-request state shared by the caller and the running task: the request, its seq key, a done
 * flag, and the cancellable task and future. The cancel methods stop each one and clear the field,
 * so a repeated call does nothing.
 */
package app.telemetry;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the state of a single request: task, future and listener.
 */
class RequestContext {

    public final RequestInfo request;
    public final String key;

    public volatile AtomicBoolean doneFlag = new AtomicBoolean();
    public volatile CancellableTask task = null;
    public volatile Future future = null;
    public ResponseListener sink;

    public RequestContext(RequestInfo request, ResponseListener sink) {
        this.request = request;
        this.key = request.seq;
        this.sink = sink;
    }

    public void cancelFuture() {
        // Reads the volatile field once so a concurrent reset to null cannot slip in between the
        // check and the cancel.
        Future future = this.future;
        if (future != null) {
            future.cancel(true);
            this.future = null;
        }
    }

    public void cancelTask() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

}
