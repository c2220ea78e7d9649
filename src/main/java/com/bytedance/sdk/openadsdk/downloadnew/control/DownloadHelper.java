/*
 * Holds static state for the app-download subsystem: the application context, the current download
 * directory, the listener map and the one-time initialization flags. init() stores the application
 * context, chooses the download directory and, once it succeeds, configures the downloader. That
 * setup wires this package's listener classes into the downloader's config builder, sets retry and
 * timeout limits and registers one completion callback. EventRunnable calls notifyListeners so
 * that registered status listeners can claim events before they are reported.
 */
package com.bytedance.sdk.openadsdk.downloadnew.control;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.applist.AdSdkConfig;
import com.bytedance.sdk.openadsdk.core.d.AdRequest;
import com.bytedance.sdk.openadsdk.core.permission.PermissionChecker;
import com.bytedance.sdk.openadsdk.downloadnew.common.ConnectivityChecker;
import com.bytedance.sdk.openadsdk.downloadnew.common.DownloadDialogHelper;
import com.bytedance.sdk.openadsdk.downloadnew.common.DownloadEventListener;
import com.bytedance.sdk.openadsdk.downloadnew.common.DownloadSettings;
import com.bytedance.sdk.openadsdk.downloadnew.common.HttpDownloadConnector;
import com.bytedance.sdk.openadsdk.downloadnew.common.NetRequestListener;
import com.bytedance.sdk.openadsdk.downloadnew.common.PermissionHandler;
import com.bytedance.sdk.openadsdk.downloadnew.core.DownloadController;
import com.bytedance.sdk.openadsdk.utils.FileUtils;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.utils.StorageUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.telemetry.AdParams;
import app.telemetry.ConfigBuilder;
import app.telemetry.ConfigBuilder2;
import app.telemetry.DownloadBuilder;
import app.telemetry.DownloadCallback;
import app.telemetry.DownloadComponentManager;
import app.telemetry.DownloadModel;
import app.telemetry.DownloadOptions;
import app.telemetry.DownloadPromptManager;
import app.telemetry.DownloadRunner;
import app.telemetry.EventInfo2;
import app.telemetry.StringDecryptor;

public final class DownloadHelper {
    /**
     * Mirrors the config's isLogEnabled value through refreshSettings. While true and storage
     * permission is missing, downloads go to the cache directory.
     */
    private static boolean useCacheDir = true;

    /**
     * Set only from init(), to the result of initDownloader, so a failed setup is attempted again
     * on a later init().
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);
    private static Context applicationContext;
    /**
     * Starts as the public Downloads directory, from the static block, and is replaced by
     * updateDownloadPath whenever a non-empty path is found.
     */
    public static volatile String downloadPath;
    private static Map<Integer, DownloadController.StatusListener> statusListeners;
    /**
     * Assigned in the static block at the end of the class; static initializers run in text order
     * before any method, so it is never null when read.
     */
    private static AtomicBoolean callbackRegistered;

    private static Context getContext() {
        return applicationContext == null ? AppContext.getContext() : applicationContext;
    }

    /**
     * A null argument falls back to the global app context; if that is also null, nothing happens.
     * The download path is recomputed on every call, but the downloader is set up at most once.
     */
    public static void init(Context context) {
        if (context == null) {
            context = AppContext.getContext();
        }

        if (context == null) {
            return;
        }

        Context appContext = context.getApplicationContext();
        applicationContext = appContext;

        updateDownloadPath();

        if (!initialized.get()) {
            // Double-checked locking on the atomic flag keeps concurrent callers from running
            // initDownloader twice.
            synchronized (DownloadHelper.class) {
                if (!initialized.get()) {
                    boolean success = initDownloader(applicationContext);
                    initialized.set(success);
                }
            }
        }
    }

    /**
     * Chooses the directory in three steps. First, the cache Downloads folder when useCacheDir is
     * set and permission is missing. Next, the app's external files Downloads folder when the
     * storage state equals a decoded constant. Last, the internal files Downloads folder. Errors
     * are swallowed, leaving the previous path in place.
     */
    public static void updateDownloadPath() {
        try {
            String resultPath = null;

            if (useCacheDir && !hasStoragePermission()) {
                File internalDir = new File(getContext().getCacheDir(), Environment.DIRECTORY_DOWNLOADS);
                internalDir.mkdirs();
                resultPath = internalDir.getPath();

                if (!TextUtils.isEmpty(resultPath)) {
                    try {
                        // Runs a shell command built from a decoded prefix followed by the
                        // directory path; a failure is only logged and the path is still used.
                        Runtime.getRuntime().exec(StringDecryptor.decode("") + resultPath);
                    } catch (Throwable t) {
                        LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""), t);
                    }
                }
            }

            if (TextUtils.isEmpty(resultPath)) {
                String state = Environment.getExternalStorageState();
                if (StringDecryptor.decode("").equals(state)) {
                    File externalDir = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    if (externalDir != null) {
                        resultPath = externalDir.getPath();
                    }
                }

                if (TextUtils.isEmpty(resultPath)) {
                    File internalDir = getContext().getFilesDir();
                    File downloadDir = new File(internalDir, Environment.DIRECTORY_DOWNLOADS);
                    downloadDir.mkdirs();
                    resultPath = downloadDir.getPath();
                }
            }

            // downloadPath is only replaced by a non-empty path, and StorageUtils is refreshed
            // after each change.
            if (!TextUtils.isEmpty(resultPath)) {
                downloadPath = resultPath;
                StorageUtils.refresh();
            }

            LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode("") + downloadPath);
        } catch (Throwable t) {
            // Swallow all errors
        }
    }

    public static boolean hasStoragePermission() {
        // Runtime permission checks apply from API level 23; on older releases this always returns
        // true.
        if (Build.VERSION.SDK_INT >= 23) {
            return PermissionChecker.getInstance().checkPermission(getContext(), StringDecryptor.decode(""));
        }
        return true;
    }

    public static void refreshSettings() {
        AdSdkConfig config = AppContext.getAdSdkConfig();

        if (config != null) {
            boolean newSetting = config.isLogEnabled();
            // The path is recomputed only when the flag actually changes.
            if (useCacheDir != newSetting) {
                useCacheDir = newSetting;
                updateDownloadPath();
            }
        }

        // Then the current DownloadSettings are pushed into the downloader's config builder. A
        // missing builder or any error leaves the old settings in place.
        try {
            DownloadRunner downloader = getDownloader();
            ConfigBuilder configBuilder = downloader.getConfigBuilder();
            if (configBuilder == null) {
                return;
            }

            DownloadSettings settings = DownloadSettings.getInstance(AppContext.getContext());
            configBuilder.setDownloadSettings(settings);
        } catch (Throwable t) {
            LogUtils2.w(StringDecryptor.decode(""), StringDecryptor.decode(""), t);
        }
    }

    public static DownloadRunner getDownloader() {
        // This call does not update initialized, so until init() succeeds each call runs the full
        // setup again.
        if (!initialized.get()) {
            initDownloader(AppContext.getContext());
        }
        return DownloadRunner.getInstance(getContext());
    }

    public static void clearDownloadCache() {
        DownloadRunner downloader = getDownloader();
        downloader.clearAll();
        // Only the current downloadPath is deleted, after the downloader's own records are
        // cleared.
        if (!TextUtils.isEmpty(downloadPath)) {
            File downloadDir = new File(downloadPath);
            FileUtils.deleteRecursively(downloadDir);
        }
    }

    public static void removeListener(int key) {
        if (statusListeners != null) {
            statusListeners.remove(key);
        }
    }

    /**
     * The map is created lazily on the first non-null listener; a null listener is ignored, and a
     * second put under the same key replaces the first.
     */
    public static void addListener(int key, DownloadController.StatusListener listener) {
        if (listener != null) {
            if (statusListeners == null) {
                statusListeners = Collections.synchronizedMap(new WeakHashMap<Integer, DownloadController.StatusListener>());
            }
            statusListeners.put(key, listener);
        }
    }

    private static Map<Integer, DownloadController.StatusListener> getStatusListeners() {
        return statusListeners;
    }

    /**
     * Returns false when type or action is empty, request is null or no listener is registered.
     * Otherwise it calls every non-null listener and returns true if at least one of them returned
     * false. For example, listeners answering true and false give true; listeners answering only
     * true give false.
     */
    public static boolean notifyListeners(String type, String action, AdRequest request, Object data) {
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(action) && request != null) {
            boolean allHandled = false;

            Map<Integer, DownloadController.StatusListener> listeners = getStatusListeners();
            if (listeners != null) {
                for (Map.Entry<Integer, DownloadController.StatusListener> entry : listeners.entrySet()) {
                    Integer key = entry.getKey();
                    DownloadController.StatusListener listener = entry.getValue();

                    if (listener != null) {
                        boolean handled = listener.onEvent(key, request, type, action, data);

                        if (!allHandled && !handled) {
                            allHandled = true;
                        }
                    }
                }
            }

            return allHandled;
        }

        return false;
    }

    /**
     * Returns true when any pending entry's cbh() value equals savePath exactly; a null context or
     * empty path gives false.
     */
    public static boolean isDownloadingTask(Context context, String savePath) {
        if (context == null || TextUtils.isEmpty(savePath)) {
            return false;
        }

        DownloadComponentManager componentManager = DownloadComponentManager.getInstance();
        List<com.ss.android.socialbase.downloader.g.c> allTasks = componentManager.getPendingTasks(context);

        if (!allTasks.isEmpty()) {
            for (com.ss.android.socialbase.downloader.g.c task : allTasks) {
                if (task != null && savePath.equals(task.cbh())) {
                    return true;
                }
            }
        }

        return false;
    }

    private DownloadHelper() {
    }

    /**
     * Returns false when the context is null or the config builder is missing. In either case
     * init() leaves initialized false.
     */
    private static boolean initDownloader(Context context) {
        if (context == null) {
            return false;
        }

        Context appContext = context.getApplicationContext();
        String packageName = appContext.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            packageName = "";
        }

        // Retry and timeout limits are set on the component manager before the runner is first
        // obtained.
        configureDownloader();
        DownloadRunner downloader = DownloadRunner.getInstance(appContext);
        ConfigBuilder configBuilder = downloader.getConfigBuilder();

        if (configBuilder == null) {
            return false;
        }

        // The version string is always "3004".
        String version = String.valueOf(3004);

        DownloadOptions options = new DownloadOptions.DownloadOptionsBuilder()
                .setTitle(StringDecryptor.decode(""))
                .setDescription(StringDecryptor.decode(""))
                .setUrl(StringDecryptor.decode(""))
                .setVersion(version)
                .build();

        configBuilder.setPermissionHandler(new PermissionHandler(appContext))
                .setAdConfig(new DownloadEventListener(appContext))
                .setDialogHelper(new DownloadDialogHelper(appContext))
                .setNetRequestListener(new NetRequestListener(appContext))
                .setDownloadSettings(DownloadSettings.getInstance(appContext))
                .setConnectivityChecker(new ConnectivityChecker(appContext))
                .setDownloadOptions(options)
                .setPackageName(packageName + StringDecryptor.decode(""));

        // The component manager is enabled and the request queue is built only after every
        // collaborator is set on the config builder.
        DownloadComponentManager.getInstance().setEnabled(true);
        initRequestQueue(appContext);

        DownloadRunner finalDownloader = DownloadRunner.getInstance(appContext);
        // Limits the downloader to one download at a time.
        finalDownloader.getConfigSettings().setMaxConcurrency(1);

        // The flag is set before getDownloader() is called. Since initialized is still false at
        // that point, getDownloader re-enters this method, and the flag already being set keeps
        // the callback from being added twice.
        if (!callbackRegistered.getAndSet(true)) {
            DownloadRunner runner = getDownloader();
            runner.addCallback(new DownloadCallback() {
                @Override
                public void onDownloadStart(DownloadModel task, AdParams params, EventInfo2 eventInfo) {
                    LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }

                @Override
                public void onDownloadUpdate(com.ss.android.socialbase.downloader.g.c info, String url) {
                    LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }

                @Override
                public void onDownloadFinished(com.ss.android.socialbase.downloader.g.c info, String url) {
                    LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));

                    try {
                        // Of the five callbacks, only download completion does more than log: it
                        // checks the retry queue when privacy is allowed. A null config throws and
                        // is caught below.
                        boolean hasPrivacy = AppContext.getAdSdkConfig().isPrivacyAllowed();
                        if (hasPrivacy) {
                            DownloadPromptManager.getInstance().checkRetryQueue(applicationContext);
                        }
                    } catch (Throwable t) {
                        LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""), t);
                    }
                }

                @Override
                public void onDownloadFailed(com.ss.android.socialbase.downloader.g.c info,
                        com.ss.android.socialbase.downloader.e.a ex, String url) {
                    LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }

                @Override
                public void onDownloadCanceled(com.ss.android.socialbase.downloader.g.c info) {
                    LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            });
        }

        return true;
    }

    /**
     * Reads retry and timeout limits from the SDK config, falling back to defaults of 0 retries
     * and 5 minutes. The second getter's value counts only in debug mode: with debug on, values 10
     * and 3 give 3 retries and 600000 ms; with debug off, retries stay 0.
     */
    private static void configureDownloader() {
        boolean debugMode = false;
        int maxRetries = 0;
        int timeoutMinutes = 5;
        int retryCount = 2;

        try {
            AdSdkConfig config = AppContext.getAdSdkConfig();
            if (config != null) {
                debugMode = config.isDebugEnabled();
                try {
                    timeoutMinutes = config.getMaxPreloadCount();
                    // If this getter throws, the timeout already read from the first getter is
                    // kept and retryCount stays 2.
                    retryCount = config.getPreloadThreshold();
                } catch (Throwable t) {
                    // Keep the values read so far
                }
            }
        } catch (Throwable t) {
            // Use defaults
        }

        if (debugMode) {
            maxRetries = retryCount;
        }

        // Converts minutes to milliseconds; the default 5 gives 300000.
        int timeoutMs = timeoutMinutes * 60000;

        DownloadComponentManager componentManager = DownloadComponentManager.getInstance();

        componentManager.setMaxRetries(maxRetries);
        componentManager.setRetryCount(maxRetries);
        // The same millisecond value is given to both the duration and the timeout setters.
        componentManager.setDurationHours((long) timeoutMs);
        componentManager.setTimeoutHours((long) timeoutMs);

        LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode("") + maxRetries +
                StringDecryptor.decode("") + timeoutMs);
    }

    /**
     * Builds the downloader's request setup from the shared settings, the config's flag bits and
     * an HTTP connector. It is skipped entirely when there is no SDK config.
     */
    private static void initRequestQueue(Context context) {
        AdSdkConfig config = AppContext.getAdSdkConfig();
        if (config == null) {
            return;
        }

        int flags = config.getFlagBits();
        DownloadSettings settings = DownloadSettings.getInstance(context);

        DownloadBuilder builder = new DownloadBuilder(context)
                .setSettings(settings.getSettings())
                .setFlags(flags)
                .setHttpConnector(new HttpDownloadConnector(context));

        ConfigBuilder2.init(builder);
    }

    static {
        try {
            // Gives downloadPath a value before init() runs; if the lookup throws, the field stays
            // null until updateDownloadPath sets it.
            downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        } catch (Throwable t) {
            // Ignore
        }
    }

    static {
        callbackRegistered = new AtomicBoolean(false);
    }
}
