package app.telemetry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorPool {

    private static final ExecutorService[] executors = new ExecutorService[2];

    static AtomicInteger threadCounter;

    static {
        threadCounter = new AtomicInteger(0);
        for (int i = 0; i < executors.length; i++) {
            executors[i] = Executors.newSingleThreadExecutor(new NamedThreadFactory());
        }
    }

    // The same key always lands on the same single-thread executor, keeping its tasks in order.
    public static void submit(int key, Runnable runnable) {
        executors[Math.abs(key % executors.length)].submit(runnable);
    }
}
