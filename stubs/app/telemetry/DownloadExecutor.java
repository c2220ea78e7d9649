// Stand-in for the Pangle download library's background executor (downloadlib's DownloadExecutor), which no registry serves: runs each task on a background thread.
package app.telemetry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadExecutor {
    private static final DownloadExecutor INSTANCE = new DownloadExecutor();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private DownloadExecutor() {
    }

    public static DownloadExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
