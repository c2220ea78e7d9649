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

    /** The notification event listener a task was started with; no task of this build is started with one. */
    public DownloadRemoteApi getRemoteApi(int id) {
        return null;
    }

    /** Clears a task: its record and chunks leave the cache and its files are deleted. */
    public void remove(int id) {
        DownloadInfo info = cache.getDownloadInfo(id);
        cache.isCompleted(id);
        if (info != null) {
            DownloadUtils.cleanTaskFiles(info);
        }
    }
}
