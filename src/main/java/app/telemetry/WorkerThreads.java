package app.telemetry;

import java.util.concurrent.ThreadFactory;

public class WorkerThreads {

    static class PriorityThread extends Thread {

        public PriorityThread(Runnable runnable) {
            super(runnable);
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            super.run();
        }
    }

    static class PriorityThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            return new PriorityThread(r);
        }
    }
}
