/*
 * Runnable that submits itself to one of two shared static executors, chosen per instance: a fixed
 * pool of five threads or an unbounded cached pool. run delegates to the wrapped target when one
 * was given; an instance built without a target does nothing in run unless run is overridden. When
 * debug logging is on, execute wraps the task in CountingRunnable so the shared runningCount
 * tracks tasks in flight.
 */
package app.telemetry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class BackgroundRunnable implements Runnable {
    //fixed pool
    private static final ExecutorService fixedPool = Executors.newFixedThreadPool(5, new NamedThreadFactory2(StringDecryptor.decode(""), true));
    //cached pool
    private static final ExecutorService cachedPool = Executors.newCachedThreadPool(new NamedThreadFactory2(StringDecryptor.decode(""), true));

    private Runnable target;
    private final boolean useFixedPool;

    public BackgroundRunnable(Runnable target, String name, boolean usePool) {
        this.target = target;
        useFixedPool = usePool;
    }

    public BackgroundRunnable() {
        this(false);
    }

    /*
     false : cached Pool
     true : fixed Pool
    */
    public BackgroundRunnable(boolean usePool) {
        useFixedPool = usePool;
    }

    @Override
    public void run() {
        if (target != null) {
            target.run();
        }
    }

    /**
     * Shared by all instances; CountingRunnable increments it before and decrements it after each
     * wrapped run.
     */
    protected static final AtomicInteger runningCount = new AtomicInteger();

    public void execute() {
        Runnable runnable = this;
        // The debug check happens at submit time, so a later level change doesn't affect tasks
        // already queued.
        if (AppLog2.isDebugEnabled()) {
            runnable = new CountingRunnable(this);
        }
        if (useFixedPool) {
            fixedPool.submit(runnable);
        } else {
            cachedPool.submit(runnable);
        }
    }
}
