// Stand-in for Pangle downloader's process dispatcher (socialbase.downloader.impls.DownloadProcessDispatcher): it keeps which tasks were handed to the download process; no download engine stands in this build, so it holds no task to cancel or pause.
package app.telemetry;

import android.util.SparseBooleanArray;

public class InterceptorManager {
    private static final InterceptorManager INSTANCE = new InterceptorManager();
    private final SparseBooleanArray inIndependentProcess = new SparseBooleanArray();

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

    /** Whether a task was handed to the independent process (1) or not (0). */
    public synchronized int getTaskStatus(int id) {
        return inIndependentProcess.get(id) ? 1 : 0;
    }

    /** Records that a task was handed to the independent process (true) or not. */
    public synchronized void setTaskFlag(int id, boolean independent) {
        inIndependentProcess.put(id, independent);
    }

    /** The download process's service is bound: the dispatcher's own tasks would resume there, and it holds none. */
    public void notifyServiceConnected() {
    }

    /** The proxy of the download service that runs the task; this build has no such proxy (see SinkFactory.getManager). */
    public DownloadManagerApi getApi(int id) {
        return SinkFactory.getManager(AppContextHolder.getAppContext());
    }
}
