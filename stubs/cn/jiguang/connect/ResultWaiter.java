// Stand-in for JPush core's result holder of its parallel lookups and connection attempts
// (cn.jiguang.connect.ResultWaiter), which no registry serves: it runs the submitted tasks on a small pool and
// hands the first result (or the error) to the one who waits.
package cn.jiguang.connect;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ResultWaiter {
    private final ExecutorService pool;
    private Object result;
    private boolean done;
    private boolean active = true;

    public ResultWaiter(int threads, long keepAliveMillis, Object unused) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, keepAliveMillis, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        this.pool = executor;
    }

    public void submit(final Callable<?> task) {
        if (isCancelled()) {
            return;
        }
        pool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Object value = task.call();
                    if (value != null) {
                        setResult(value);
                    }
                } catch (Exception e) {
                    setError(e);
                }
            }
        });
    }

    public synchronized void setResult(Object value) {
        if (!done && active) {
            result = value;
            done = true;
            notifyAll();
        }
    }

    public void setError(Exception error) {
        setResult(error);
    }

    public void fail(Exception error) {
        setResult(error);
    }

    public synchronized boolean isFinished() {
        return done;
    }

    public synchronized boolean isCancelled() {
        return done || !active;
    }

    public synchronized void setActive(boolean active) {
        this.active = active;
        notifyAll();
    }

    public synchronized void reset() {
        result = null;
        done = false;
    }

    /** Waits up to the given time for the first result; null when none came. */
    public synchronized Object await(long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done && active) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                break;
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                break;
            }
        }
        return result;
    }

    public Object waitFor(long timeoutMillis) {
        return await(timeoutMillis);
    }

    public void shutdown(boolean now) {
        setActive(false);
        if (now) {
            pool.shutdownNow();
        } else {
            pool.shutdown();
        }
    }
}
