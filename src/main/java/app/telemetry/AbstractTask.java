package app.telemetry;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A job of the {@link BackgroundDispatcher}: running it executes it; the {@link PriorityExecutor} takes the
 * jobs in the order they were made (lower id first).
 */
public abstract class AbstractTask implements Runnable {
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    final int taskId = SEQUENCE.incrementAndGet();
    Future<?> future;

    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
