// Stand-in for Pangle downloader's entry point (socialbase.downloader.downloader.Downloader): looks tasks up in the project's download cache and clears them from it.
package app.telemetry;

import android.content.Context;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

public class ConfigBuilder2 {
    private static volatile ConfigBuilder2 instance;
    private final DownloadDao cache = AppContextHolder.getDownloadDao();

    public static ConfigBuilder2 getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigBuilder2.class) {
                if (instance == null) {
                    AppContextHolder.init(context);
                    instance = new ConfigBuilder2();
                }
            }
        }
        return instance;
    }

    public DownloadInfo getDownloadInfo(int id) {
        return cache.getDownloadInfo(id);
    }

    /** Starts a task of the cache over: the download service's host is handed it; no download engine runs tasks in this build, so there it waits unrun. */
    public void restart(int id) {
        DownloadInfo info = cache.getDownloadInfo(id);
        if (info != null) {
            AppContextHolder.getServiceHost().initConfig(new DownloadBuilder2(info));
        }
    }

    /** The notification event listener a task was started with; no task of this build is started with one. */
    public DownloadRemoteApi getRemoteApi(int id) {
        return null;
    }

    /** The file-uri builder a task was started with; no task of this build is started with one. */
    public UriBuilder getUriBuilder2(int id) {
        return null;
    }

    /** Pauses a running task (a click on its progress notification): the dispatcher runs it, if any engine does. */
    public void finishTask(int id) {
        InterceptorManager.getInstance().pauseTask(id);
    }

    /** Resumes a paused task (a click on its paused notification): the dispatcher runs it, if any engine does. */
    public void cancelTask(int id) {
        InterceptorManager.getInstance().resumeTask(id);
    }

    /** Clears a task: its record and chunks leave the cache and its files are deleted. */
    public void remove(int id) {
        DownloadInfo info = cache.getDownloadInfo(id);
        cache.isCompleted(id);
        if (info != null) {
            DownloadUtils.cleanTaskFiles(info);
        }
    }

    public boolean taskExists(int id) {
        return cache.getDownloadInfo(id) != null;
    }

    /** The task's status code as its cache record holds it; 0 when the cache has no such task. */
    public int getStatus(int id) {
        DownloadInfo info = cache.getDownloadInfo(id);
        return info != null ? info.getStatusCode() : 0;
    }

    /** Restarts tasks paused for the network under these settings keys: no download engine runs tasks in this build, so none is restarted. */
    public void refreshKeys(java.util.List<String> keys) {
    }

    /** Pauses the running tasks: no download engine runs tasks in this build, so none is paused. */
    public void cleanup() {
    }
}
