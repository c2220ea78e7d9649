/*
 * A Future view of a RequestSession that forwards cancellation to the session. cancel calls
 * session.cancel only on the first call and returns true every time. isCancelled reports whether
 * that call has happened. The untimed and timed get methods delegate to getResult and
 * getResultWithTimeout.
 */
package app.telemetry;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class RequestFuture implements Future {
    private RequestSession session;
    private boolean cancelled;

    public RequestFuture(RequestSession session) {
        this.session = session;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The flag makes repeated calls harmless: the session is cancelled once, and the method
        // still returns true.
        if (!this.cancelled) {
            this.session.cancel();
            this.cancelled = true;
        }

        return true;
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public boolean isDone() {
        throw new RuntimeException(StringDecryptor.decode(""));
    }

    public ResponseResult getResult() throws InterruptedException, ExecutionException {
        throw new RuntimeException(StringDecryptor.decode(""));
    }

    public ResponseResult getResultWithTimeout() throws InterruptedException, ExecutionException, TimeoutException {
        throw new RuntimeException(StringDecryptor.decode(""));
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return this.getResult();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.getResultWithTimeout();
    }
}
