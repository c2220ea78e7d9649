package app.telemetry;

import android.app.AlarmManager;
import android.content.Context;

import org.json.JSONObject;

import com.ss.android.socialbase.downloader.chunk.Segment;
import com.ss.android.socialbase.downloader.exception.DownloadException;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What the file downloader shares between its parts: the application context it was started with, its
 * thread pools, its settings and the listeners of ranged downloads, and the ids of its tasks.
 */
public final class AppContextHolder {
    private static final int BUFFER_SIZE = 8 * 1024;

    private static volatile Context context;
    private static final List<IRangeListener> rangeListeners = new CopyOnWriteArrayList<>();
    private static final JSONObject settings = new JSONObject();
    private static volatile ExecutorService executor;
    private static volatile ExecutorService ioExecutor;
    private static volatile ExecutorService downloadExecutor;
    private static volatile ExecutorService readerExecutor;
    private static volatile DownloadServiceHost serviceHost;
    private static volatile DownloadServiceHost independentServiceHost;
    private static volatile DownloadDao downloadDao;

    private AppContextHolder() {
    }

    /** Keeps the application context (the first one handed in stays). */
    public static synchronized void init(Context ctx) {
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    /** The downloader can work once it has its context. */
    public static boolean isReady() {
        return context != null;
    }

    public static boolean isDownloadSupported() {
        return isReady();
    }

    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    public static ExecutorService getExecutorService() {
        return getExecutor();
    }

    public static ExecutorService getThreadPool() {
        return getExecutor();
    }

    public static synchronized ExecutorService getIoExecutor() {
        if (ioExecutor == null) {
            ioExecutor = Executors.newSingleThreadExecutor();
        }
        return ioExecutor;
    }

    public static synchronized ExecutorService getDownloadExecutor() {
        if (downloadExecutor == null) {
            downloadExecutor = Executors.newFixedThreadPool(4);
        }
        return downloadExecutor;
    }

    public static synchronized ExecutorService getReaderExecutor() {
        if (readerExecutor == null) {
            readerExecutor = Executors.newCachedThreadPool();
        }
        return readerExecutor;
    }

    public static AlarmManager getAlarmManager() {
        return context == null ? null : (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /** No flags are set for this app's downloader. */
    public static int getFlags() {
        return 0;
    }

    public static int getBufferSize() {
        return BUFFER_SIZE;
    }

    /** The downloader's settings; the app hands it none, so they stay empty and the defaults apply. */
    public static JSONObject getSettingsJson() {
        return settings;
    }

    /** The app names no files of its own for downloads, nor tells about itself to the downloader. */
    public static NameResolver getNameResolver() {
        return null;
    }

    public static AppInfoProvider3 getAppInfoProvider() {
        return null;
    }

    /** Nor does it hand a notification click callback for all tasks, nor a reporter of install logs. */
    public static TaskFilter getDefaultTaskFilter() {
        return null;
    }

    public static InstallReporter getReporter() {
        return null;
    }

    /** The download engine the service handlers hand tasks to: this build's engine (worker.DownloadTask's) is out, so none. */
    public static DownloadNotifier4 getNotifier() {
        return null;
    }

    /** The handler that resumes tasks waiting for Wi-Fi when the download process starts again: the app hands none. */
    public static TaskListStore getTaskListStore() {
        return null;
    }

    public static void registerRangeListener(IRangeListener listener) {
        if (listener != null && !rangeListeners.contains(listener)) {
            rangeListeners.add(listener);
        }
    }

    public static List<IRangeListener> getRangeListeners() {
        return rangeListeners;
    }

    /** A task's id: the same url saved to the same place is the same task. */
    public static int buildTaskId(String url, String savePath) {
        if (url == null || url.isEmpty()) {
            return 0;
        }
        return (url + File.separator + (savePath == null ? "" : savePath)).hashCode();
    }

    public static int resolveId(String url, String savePath) {
        return buildTaskId(url, savePath);
    }

    /** The host the download service hands its calls to: the SDK's default one, made on first use. */
    public static synchronized DownloadServiceHost getServiceHost() {
        if (serviceHost == null) {
            serviceHost = new DefaultServiceHost();
        }
        return serviceHost;
    }

    /** The host of the download service that runs in its own process (its handler, the client of that service too): made on first use, apart from the main one. */
    public static synchronized DownloadServiceHost getIndependentServiceHost() {
        if (independentServiceHost == null) {
            independentServiceHost = new IndependentServiceConnection();
        }
        return independentServiceHost;
    }

    /** The downloader's store of tasks and chunks: its default cache (the SQL one, with no memory cache), made on first use. */
    public static synchronized DownloadDao getDownloadDao() {
        if (downloadDao == null) {
            downloadDao = new DownloadStoreImpl();
        }
        return downloadDao;
    }

    /** Opens the chunk's connection through the SDK's http service (downloadnew.a.a.g); the app sets none of its own. */
    public static ChunkSource createChunkSource(boolean useBackupService, int maxBytes, String url, List<Segment> headers)
            throws DownloadException, IOException {
        return new com.bytedance.sdk.openadsdk.downloadnew.a.a.g(context).open(maxBytes, url, headers);
    }

    /** Shuts the downloader's thread pools down; the next use makes new ones. */
    public static synchronized void clear() {
        for (ExecutorService pool : new ExecutorService[]{executor, ioExecutor, downloadExecutor, readerExecutor}) {
            if (pool != null) {
                pool.shutdown();
            }
        }
        executor = null;
        ioExecutor = null;
        downloadExecutor = null;
        readerExecutor = null;
    }
}
