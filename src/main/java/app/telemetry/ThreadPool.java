package app.telemetry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ThreadPool {
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    private static ExecutorService threadPool;

    static {
        threadPool = Executors.newFixedThreadPool(cpuCount, (ThreadFactory) (new ThreadFactoryWrapper()));
    }

    public ThreadPool()
    {
    }

    public static ExecutorService getThreadPool() {
        return threadPool;
    }

    public static final class ThreadFactoryWrapper implements ThreadFactory {

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    android.os.Process.setThreadPriority(10);
                    r.run();
                }
            }, StringDecryptor.decode(""));
            return thread;
        }
    }
}
