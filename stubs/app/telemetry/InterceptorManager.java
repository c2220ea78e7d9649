// Stand-in for Pangle downloader's process dispatcher (socialbase.downloader.impls.DownloadProcessDispatcher): no download engine stands in this build, so it holds no task to cancel or pause.
package app.telemetry;

public class InterceptorManager {
    private static final InterceptorManager INSTANCE = new InterceptorManager();

    public static InterceptorManager getInstance() {
        return INSTANCE;
    }

    /** No engine runs a task here: there is none to cancel. */
    public void cancelTask(int id) {
    }

    /** No engine runs a task here: there is none to pause. */
    public void pauseTask(int id) {
    }

    /** No engine runs a task here: there is none to resume. */
    public void resumeTask(int id) {
    }

    /** The notification click callback a task was started with: no engine holds a task here, so none. */
    public TaskFilter getFilter(int id) {
        return null;
    }

    /** Whether a task runs in the independent process (1): no engine runs a task here, so none does. */
    public int getTaskStatus(int id) {
        return 0;
    }

    /** The proxy of the download service that runs the task; this build has no such proxy (see SinkFactory.getManager). */
    public DownloadManagerApi getApi(int id) {
        return SinkFactory.getManager(AppContextHolder.getAppContext());
    }
}
