/*
 * Runs one ad's app-download lifecycle. It registers a listener with the shared downloader and
 * mirrors each download callback into an atomic status code and a finished flag. Each event then
 * goes to local listeners or, when multiple processes are in use, over a binder to a listener
 * manager keyed by a hash of the ad. A click tries, in order, a deep link, launching an installed
 * package, a landing-page URL and a direct open. If none succeeds, it starts or confirms a
 * download depending on status, network and popup settings. Start, resume, activity attach and
 * destroy register or drop tracking, while the status, flags and remote listener list are touched
 * from the main thread, downloader callbacks and worker threads.
 */
package com.bytedance.sdk.openadsdk.downloadnew.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.IListenerManager;
import com.bytedance.sdk.openadsdk.ITTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.cache2.EventReporter;
import com.bytedance.sdk.openadsdk.cache2.PlaybackScheduler;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.ClickSender;
import com.bytedance.sdk.openadsdk.core.d.AdRequest;
import com.bytedance.sdk.openadsdk.core.d.ReportInfo;
import com.bytedance.sdk.openadsdk.downloadnew.request.DownloadRequestFactory;
import com.bytedance.sdk.openadsdk.downloadnew.core.DownloadController;
import com.bytedance.sdk.openadsdk.downloadnew.core.ListenerSet;
import com.bytedance.sdk.openadsdk.executor.TaskExecutor;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessCheck;
import com.bytedance.sdk.openadsdk.multipro.aidl.BinderProvider;
import com.bytedance.sdk.openadsdk.multipro.aidl.listener.ListenerStub;
import com.bytedance.sdk.openadsdk.multipro.aidl.reward.ManagerStub;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.DialogHelper;
import com.bytedance.sdk.openadsdk.utils.HashUtils;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.utils.MessageHandler;
import com.bytedance.sdk.openadsdk.utils.NetworkUtils3;
import com.bytedance.sdk.openadsdk.utils.ResourceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.telemetry.AdParams;
import app.telemetry.DownloadInfo;
import app.telemetry.DownloadListener2;
import app.telemetry.EventInfo2;
import app.telemetry.StringDecryptor;
import app.telemetry.TaskKey;

public class AppDownloadController implements DownloadController, MessageHandler.Callback {

    /**
     * Binder-backed manager for remote callbacks, looked up lazily by getListenerManager and then
     * cached.
     */
    protected IListenerManager listenerManager;
    // 1 idle, 2 waiting, 3 active, 4 paused, 5 failed, 6 finished, 7 installed
    private final AtomicInteger downloadStatus;
    /**
     * Set true when the target is opened, installed or a confirmed download is started, and
     * cleared when a download goes active or paused; tryOpenDeepLink and handleDownloadClick both
     * read it.
     */
    private final AtomicBoolean finished;
    /**
     * True while this controller's listener is registered with the downloader;
     * pauseDownloadTracking unregisters only when it is set, then clears it.
     */
    private final AtomicBoolean tracking;
    /**
     * True after onResume and false after onPause.
     */
    private boolean resumed;
    /**
     * Last value written by a download callback: the waiting callback stores the request's byte
     * count, the others store the task key's id.
     */
    private final AtomicLong progressBytes;
    /**
     * When the request has no report info the constructor returns early, leaving listenerSet,
     * downloadInfo, adParams and detailRecord null, so most methods check this field before using
     * them.
     */
    private final ReportInfo videoInfo;
    private final AdRequest adInfo;
    /**
     * Bound to the main looper so the delayed message 9 posted by tryOpenApp is handled on the UI
     * thread.
     */
    private final MessageHandler handler;
    private String tag;
    /**
     * Local listeners, used only when the process check reports a single process; null if the
     * constructor returned early.
     */
    private ListenerSet listenerSet;
    private boolean showDialog = false;
    /**
     * Set the first time tryOpenDeepLink reaches its reporting path, after which it reports again
     * only once finished is true.
     */
    private boolean deepLinkReported = false;
    private EventInfo2 detailRecord;
    private DownloadInfo downloadInfo;
    /**
     * Last value given to handleAutoOpen, defaulting to true; handleClick passes it to
     * tryOpenAppDirect and handleMessage retries only when it is true.
     */
    private boolean confirmPrompt = true;
    private AdParams adParams;
    /**
     * When true, suppresses the AdUtils.logAction calls that otherwise run whenever the prompt
     * setting is enabled.
     */
    private boolean interceptEnabled = false;
    /**
     * Registered with the downloader under this controller's hash code. Each callback writes the
     * status code first, then records progress, then forwards the event, so a listener that reads
     * the status sees the new value.
     */
    private final DownloadListener2 downloadListener = new DownloadListener2() {
        @Override
        public void onIdle() {
            AppDownloadController.this.downloadStatus.set(1);
            AppDownloadController.logDebug(StringDecryptor.decode(""));
            // In multi-process mode the event goes through dispatchCallback to the remote manager
            // with zero byte counts and no names.
            if (MultiProcessCheck.isMultiProcess())
                AppDownloadController.this.dispatchCallback(StringDecryptor.decode(""), 0L, 0L, null, null);
            else if (AppDownloadController.this.listenerSet != null) {
                AppDownloadController.this.listenerSet.onIdle();
            }
        }

        @Override
        public void onWaiting(DownloadInfo downloadInfo, AdParams adParams) {
            AppDownloadController.this.downloadStatus.set(2);
            AppDownloadController.logDebug(StringDecryptor.decode("") + downloadInfo.getBytes());
            // Waiting records the request's byte count, unlike the later callbacks, which record
            // the task key's id.
            AppDownloadController.this.setProgressBytes(downloadInfo.getBytes());
            if (MultiProcessCheck.isMultiProcess())
                AppDownloadController.this.dispatchCallback(StringDecryptor.decode(""), 0L, 0L, null, null);
            else if (AppDownloadController.this.listenerSet != null) {
                // Local listeners are told onIdle for the waiting state too, as ListenerSet is
                // given no separate waiting callback here.
                AppDownloadController.this.listenerSet.onIdle();
            }
        }

        @Override
        public void onDownloadActive(TaskKey taskKey, int progress) {
            AppDownloadController.this.downloadStatus.set(3);
            // Active and paused both clear finished, so handleDownloadClick and the deep-link path
            // treat the ad as not yet done.
            AppDownloadController.this.finished.set(false);
            AppDownloadController.this.setProgressBytes(taskKey.id);
            AppDownloadController.logDebug(StringDecryptor.decode("") + taskKey.sizeBytes + StringDecryptor.decode("") + taskKey.timeMs);
            if (MultiProcessCheck.isMultiProcess())
                AppDownloadController.this.dispatchCallback(
                        StringDecryptor.decode(""), taskKey.sizeBytes, taskKey.timeMs, taskKey.url,
                        AppDownloadController.this.videoInfo.getCategory()
                );
            else if (AppDownloadController.this.listenerSet != null) {
                AppDownloadController.this.listenerSet.onDownloadActive(
                        taskKey.sizeBytes, taskKey.timeMs, taskKey.url,
                        AppDownloadController.this.videoInfo.getCategory()
                );
            }
        }

        @Override
        public void onDownloadPaused(TaskKey taskKey, int progress) {
            AppDownloadController.this.downloadStatus.set(4);
            AppDownloadController.this.finished.set(false);
            AppDownloadController.this.setProgressBytes(taskKey.id);
            AppDownloadController.logDebug(StringDecryptor.decode("") + taskKey.sizeBytes + StringDecryptor.decode("") + taskKey.timeMs);
            if (MultiProcessCheck.isMultiProcess())
                AppDownloadController.this.dispatchCallback(
                        StringDecryptor.decode(""), taskKey.sizeBytes, taskKey.timeMs, taskKey.url,
                        AppDownloadController.this.videoInfo.getCategory()
                );
            else if (AppDownloadController.this.listenerSet != null) {
                AppDownloadController.this.listenerSet.onDownloadPaused(
                        taskKey.sizeBytes, taskKey.timeMs, taskKey.url,
                        AppDownloadController.this.videoInfo.getCategory()
                );
            }
        }

        @Override
        public void onDownloadFailed(TaskKey taskKey) {
            // Failure changes the status only and leaves finished as it was.
            AppDownloadController.this.downloadStatus.set(5);
            AppDownloadController.this.setProgressBytes(taskKey.id);
            AppDownloadController.logDebug(StringDecryptor.decode("") + taskKey.sizeBytes + StringDecryptor.decode("") + taskKey.timeMs);
            if (MultiProcessCheck.isMultiProcess())
                AppDownloadController.this.dispatchCallback(
                        StringDecryptor.decode(""), taskKey.sizeBytes, taskKey.timeMs, taskKey.url,
                        AppDownloadController.this.videoInfo.getCategory()
                );
            else if (AppDownloadController.this.listenerSet != null) {
                AppDownloadController.this.listenerSet.onDownloadFailed(
                        taskKey.sizeBytes, taskKey.timeMs, taskKey.url,
                        AppDownloadController.this.videoInfo.getCategory()
                );
            }
        }

        @Override
        public void onInstalled(TaskKey taskKey) {
            // Installed is the only callback that sets finished to true.
            AppDownloadController.this.downloadStatus.set(7);
            AppDownloadController.this.finished.set(true);
            AppDownloadController.this.setProgressBytes(taskKey.id);
            AppDownloadController.logDebug(StringDecryptor.decode("") + taskKey.sizeBytes + StringDecryptor.decode("") + taskKey.timeMs);
            if (MultiProcessCheck.isMultiProcess())
                AppDownloadController.this.dispatchCallback(
                        StringDecryptor.decode(""), taskKey.sizeBytes, taskKey.timeMs, taskKey.url,
                        AppDownloadController.this.videoInfo.getCategory()
                );
            else if (AppDownloadController.this.listenerSet != null) {
                // Installed listeners receive just the url and category, with no byte counts.
                AppDownloadController.this.listenerSet.onInstalled(
                        taskKey.url, AppDownloadController.this.videoInfo.getCategory()
                );
            }
        }

        @Override
        public void onDownloadFinished(TaskKey taskKey) {
            // Completion sets status 6 but leaves finished unchanged; handleDownloadClick sets
            // finished when it later sees status 6.
            AppDownloadController.this.downloadStatus.set(6);
            AppDownloadController.this.setProgressBytes(taskKey.id);
            AppDownloadController.logDebug(StringDecryptor.decode("") + taskKey.sizeBytes + StringDecryptor.decode("") + taskKey.timeMs);
            if (MultiProcessCheck.isMultiProcess())
                AppDownloadController.this.dispatchCallback(
                        StringDecryptor.decode(""), taskKey.sizeBytes, taskKey.timeMs, taskKey.url,
                        AppDownloadController.this.videoInfo.getCategory()
                );
            else if (AppDownloadController.this.listenerSet != null) {
                AppDownloadController.this.listenerSet.onDownloadFinished(
                        taskKey.sizeBytes, taskKey.url, AppDownloadController.this.videoInfo.getCategory()
                );
            }
        }
    };
    /**
     * Held weakly so the controller does not keep the view alive; replaced only by a non-null
     * view.
     */
    private WeakReference<View> clickView;
    /**
     * Hash of the request's hashCode joined with its JSON form, used to identify this ad to the
     * remote manager for register, unregister and callback dispatch.
     */
    private String listenerKey;
    /**
     * Remote stubs registered by registerRemoteListener, kept so unregisterRemoteListeners can
     * remove them; both change it on their own worker threads.
     */
    private List<ITTAppDownloadListener> listeners;
    /**
     * One reusable runnable; dispatchCallback overwrites its fields and resubmits the same
     * instance.
     */
    private CallbackTask callbackTask;
    /**
     * Ids passed to addListener, created on first use and drained by onDestroy.
     */
    private HashSet<Integer> pendingIds;
    /**
     * Weak so an attached Activity can be collected; replaced by onActivityAttached and set to
     * null by onDestroy, after which getContext falls back to AppContext.
     */
    private WeakReference<Context> contextRef;
    /**
     * Starts at -1 and is then overwritten from the request's unique key.
     */
    private int appDownloadType;

    public AppDownloadController(Context context, AdRequest adRequest, String tag) {
        this.downloadStatus = new AtomicInteger(1);
        this.finished = new AtomicBoolean(false);
        this.callbackTask = new CallbackTask();
        this.tracking = new AtomicBoolean(false);
        this.progressBytes = new AtomicLong();
        this.listeners = new ArrayList<>();
        this.appDownloadType = -1;
        // The status, flags and atomics are built before the handler and request fields, so the
        // listener and dispatch paths have their targets before onStart registers anything.
        this.handler = new MessageHandler(Looper.getMainLooper(), this);
        this.contextRef = new WeakReference<>(context);
        this.adInfo = adRequest;
        this.videoInfo = adRequest.getVideoInfo();
        this.tag = tag;
        this.appDownloadType = AdUtils.resolveType(adRequest.getUniqueKey());
        // Mixing hashCode into the JSON keeps two equal-looking requests from sharing a remote
        // key, since each instance contributes its own hash.
        this.listenerKey = HashUtils.hash(adRequest.hashCode() + adRequest.toJson().toString());
        logDebug(StringDecryptor.decode("") + tag);
        // Without report info nothing else is built and onStart is skipped, so this controller
        // never registers with the downloader.
        if (this.videoInfo == null) {
            LogUtils2.info(
                    StringDecryptor.decode(""),
                    StringDecryptor.decode("")
            );
            return;
        }
        // AppContext is initialised before the request builders and registration, which run with
        // it afterwards.
        if (AppContext.get() == null) {
            AppContext.init(context);
        }
        this.listenerSet = new ListenerSet();
        // downloadInfo must exist before onStart, because registration passes it and later calls
        // use its id.
        this.downloadInfo = DownloadRequestFactory.buildRequest(tag, adRequest, null).build();
        this.adParams = DownloadRequestFactory.buildBaseRequest(adRequest).build();
        this.detailRecord = DownloadRequestFactory.buildEventRequest(adRequest, tag).build();
        // Registers tracking right away, so download callbacks can arrive before the caller adds
        // any listener.
        onStart();
    }

    /**
     * Callers pass a decoded event label as the first argument and the task key's url as fileName.
     * The single CallbackTask is updated in place and handed to the cached pool with the value 5.
     */
    private void dispatchCallback(String url, long currentBytes, long totalBytes, String fileName, String appName) {
        // Covers the field being null, though the constructor always sets it.
        if (this.callbackTask == null) {
            this.callbackTask = new CallbackTask(url, currentBytes, totalBytes, fileName, appName);
        } else {
            this.callbackTask.setUrl(url);
            this.callbackTask.setCurrentBytes(currentBytes);
            this.callbackTask.setTotalBytes(totalBytes);
            this.callbackTask.setFileName(fileName);
            this.callbackTask.setAppName(appName);
        }
        TaskExecutor.getInstance().executeOnCachedPool(this.callbackTask, 5);
    }

    /**
     * Carries one event's arguments to a worker thread and forwards them to the remote manager
     * under listenerKey.
     */
    class CallbackTask implements Runnable {

        String url;
        long currentBytes;
        long totalBytes;
        String fileName;
        String appName;

        public CallbackTask() {
        }

        public CallbackTask(String url, long currentBytes, long totalBytes, String fileName, String appName) {
            this.url = url;
            this.currentBytes = currentBytes;
            this.totalBytes = totalBytes;
            this.fileName = fileName;
            this.appName = appName;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setCurrentBytes(long currentBytes) {
            this.currentBytes = currentBytes;
        }

        public void setTotalBytes(long totalBytes) {
            this.totalBytes = totalBytes;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        @Override
        public void run() {
            // Any Throwable, including a null manager or a RemoteException, is logged here, so the
            // pool thread never sees an exception.
            try {
                AppDownloadController.this.getListenerManager().executeAppDownloadCallback(
                        AppDownloadController.this.listenerKey, url, currentBytes,
                        totalBytes, fileName, appName
                );
            } catch (Throwable e) {
                LogUtils2.error(
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""), e
                );
            }
        }
    }

    /**
     * Fetches binder 3 from BinderProvider and wraps it; if that lookup gives null, the next call
     * tries again.
     */
    protected IListenerManager getListenerManager() {
        if (this.listenerManager == null) {
            this.listenerManager = ManagerStub.asInterface(
                    BinderProvider.get(AppContext.get()).getBinder(3)
            );
        }
        return this.listenerManager;
    }

    private static void logDebug(String message) {
        LogUtils2.debug(StringDecryptor.decode(""), message);
    }

    /**
     * Registers tracking first, then runs onInit, which is an empty hook in this class.
     */
    @Override
    public void onStart() {
        startDownloadTracking();
        onInit();
    }

    @Override
    public void onResume() {
        // AppContext is re-initialised from the held or global context if it is gone before
        // tracking is re-registered.
        if (AppContext.get() == null) {
            AppContext.init(getContext());
        }
        this.resumed = true;
        startDownloadTracking();
    }

    @Override
    public void onPause() {
        // Only the flag changes; registration with the downloader stays in place while paused.
        this.resumed = false;
    }

    /**
     * Order matters: local listeners are cleared, tracking is unregistered, and
     * pauseDownloadTracking uses the context to decide on remote unregistration, so contextRef is
     * dropped last.
     */
    @Override
    public void onDestroy() {
        if (this.listenerSet != null) {
            this.listenerSet.clear();
        }
        pauseDownloadTracking();
        if (this.pendingIds != null) {
            // Removing through the iterator lets the set be emptied during the loop without a
            // ConcurrentModificationException.
            Iterator<Integer> it = this.pendingIds.iterator();
            while (it.hasNext()) {
                DownloadHelper.removeListener(it.next().intValue());
                it.remove();
            }
        }
        if (this.contextRef != null) {
            this.contextRef.clear();
            this.contextRef = null;
        }
    }

    @Override
    public void onActivityAttached(Activity activity) {
        LogUtils2.info(
                StringDecryptor.decode(""),
                StringDecryptor.decode("") + (activity != null ? activity.getLocalClassName() : null)
        );
        if (activity == null) {
            return;
        }
        this.contextRef = new WeakReference<>(activity);
        startDownloadTracking();
    }

    @Override
    public void setClickView(View view) {
        if (view != null) {
            this.clickView = new WeakReference<>(view);
        }
    }

    /**
     * Beyond logging each exit, its only action is starting remote listener unregistration, which
     * happens only when the held context is an Activity that AdSdkManager does not exclude.
     */
    private void showPopupIfAllowed() {
        logDebug(StringDecryptor.decode(""));
        if (this.contextRef == null) {
            logDebug(StringDecryptor.decode(""));
            return;
        }
        Activity activity = this.contextRef.get() instanceof Activity ? (Activity) this.contextRef.get() : null;
        if (activity == null) {
            logDebug(StringDecryptor.decode(""));
            return;
        }
        if (AdSdkManager.getInstance().isActivityExcluded(activity)) {
            logDebug(StringDecryptor.decode(""));
            return;
        }
        unregisterRemoteListeners();
    }

    public void setShowDialogFlag(boolean showDialog) {
        this.showDialog = showDialog;
    }

    /**
     * Synchronized with startDownloadTracking so the flag and downloader registration change
     * together. The unregister uses the same id and hash code as register, and the popup check
     * runs whether or not tracking was set.
     */
    private synchronized void pauseDownloadTracking() {
        logDebug(StringDecryptor.decode("") + this.tracking.get());
        if (this.videoInfo == null) {
            return;
        }
        if (this.tracking.get()) {
            this.tracking.set(false);
            DownloadHelper.getDownloader().unregister(this.downloadInfo.getId(), this.hashCode());
        }
        showPopupIfAllowed();
    }

    /**
     * Registers on every call, whether or not the flag was already set, using this controller's
     * hash code as the listener identity.
     */
    private synchronized void startDownloadTracking() {
        logDebug(StringDecryptor.decode("") + this.tracking.get());
        if (this.videoInfo == null) {
            return;
        }
        this.tracking.get();
        this.tracking.set(true);
        DownloadHelper.getDownloader().register(getContext(), this.hashCode(), this.downloadListener, this.downloadInfo);
    }

    @Override
    public boolean isFinished() {
        return this.finished.get();
    }

    public void setProgressBytes(long bytes) {
        this.progressBytes.set(bytes);
    }

    /**
     * Returns early without a context or report info. It also stops for the storage-permission
     * rule and for a title already being downloaded, and otherwise enqueues the request.
     */
    @Override
    public void startDownloadFlow() {
        if (getContext() == null || this.videoInfo == null) {
            return;
        }
        TTCustomController customController = AdSdkManager.getInstance().getCustomController();
        // When the custom controller forbids external writes, only a path under the data directory
        // continues; for example a path under /storage stops here while a null path passes, and
        // any exception from the check lets the flow continue.
        if (customController != null && !customController.isCanUseWriteExternal()) {
            try {
                String downloadPath = DownloadHelper.downloadPath;
                String absolutePath = Environment.getDataDirectory().getAbsolutePath();
                // without external storage access only downloads into the data directory are allowed
                if (downloadPath != null && !downloadPath.startsWith(absolutePath)) {
                    return;
                }
            } catch (Throwable ignored) {
            }
        }
        // With the config status off, a title already being downloaded only shows a toast; a
        // failure to show the toast is swallowed.
        if (!this.adInfo.isConfigStatusOn() && DownloadHelper.isDownloadingTask(getContext(), this.videoInfo.getTitle())) {
            logDebug(StringDecryptor.decode(""));
            try {
                Toast.makeText(getContext(), StringDecryptor.decode(""), Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
            return;
        }
        logDebug(StringDecryptor.decode("") + downloadStatus);
        // Enqueues by title with the request's byte count, the value 2, and the event and base
        // parameters built in the constructor.
        DownloadHelper.getDownloader().enqueue(this.videoInfo.getTitle(), this.downloadInfo.getBytes(), 2, this.detailRecord, this.adParams);
        logDebug(StringDecryptor.decode("") + downloadStatus);
    }

    @Override
    public void cancelDownload() {
        restartTracking(0L);
    }

    /**
     * Cancels the task by downloadInfo's id with the flag true, then registers tracking again so
     * this controller keeps receiving callbacks.
     */
    public void restartTracking(long delay) {
        if (this.videoInfo == null) {
            return;
        }
        this.tracking.set(false);
        DownloadHelper.getDownloader().cancel(this.downloadInfo.getId(), true);
        startDownloadTracking();
    }

    /**
     * Each step returns as soon as one succeeds. tryOpenUrl sets finished itself, and
     * handleClickFallback runs only when every open attempt returned false.
     */
    @Override
    public void handleClick() {
        if (getContext() == null || this.videoInfo == null) {
            return;
        }
        if (tryOpenDeepLink()) {
            this.finished.set(true);
            return;
        }
        if (tryOpenUrl()) {
            return;
        }
        if (tryOpenApp()) {
            this.finished.set(true);
            return;
        }
        if (tryOpenAppDirect(this.confirmPrompt)) {
            this.finished.set(true);
            return;
        }
        handleClickFallback();
    }

    @Override
    public boolean canOpenLandingPage() {
        // True only when the request has a config of type 3 and the report info has a page title;
        // any missing piece gives false.
        return (this.adInfo == null || this.adInfo.getConfig() == null || this.videoInfo == null || this.adInfo.getConfig().getType() != 3 || this.videoInfo.getPageTitle() == null) ? false : true;
    }

    /**
     * Opens the page title as a URL. On success message 9 is posted for 3000 ms later, and
     * handleMessage then reports based on whether the SDK is enabled; on failure the negative
     * event is reported at once.
     */
    private boolean tryOpenApp() {
        if ((this.videoInfo == null || !canOpenLandingPage())) {
            return false;
        }

        boolean isOpened = openUrlIntent(
                getContext(),
                this.videoInfo.getPageTitle(),
                this.adInfo, this.tag, this.interceptEnabled
        );
        if (isOpened) {
            // checked again after a delay in handleMessage
            Message message = Message.obtain();
            message.what = 9;
            this.handler.sendMessageDelayed(message, 3000);
        } else {
            sendDownloadEvent(false);
        }
        return isOpened;
    }

    /**
     * Returns true only when startActivity does not throw; a null context gives false and any
     * Throwable while building or starting the intent also gives false.
     */
    public static boolean openUrlIntent(Context context, String url, AdRequest adRequest, String tag, boolean interceptEnabled) {
        boolean opened = false;
        if (context == null) {
            return false;
        }
        try {
            if (AppContext.getSettings().isPromptEnabled()) {
                if (!interceptEnabled) {
                    AdUtils.logAction(adRequest, tag);
                }
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(StringDecryptor.decode(""));
            intent.setData(uri);
            // The flag is added unconditionally because the static helper may be given a
            // non-Activity context.
            intent.addFlags(268435456);
            intent.putExtra(StringDecryptor.decode(""), url);
            context.startActivity(intent);
            return true;
        } catch (Throwable ignored) {
            return opened;
        }
    }

    /**
     * Prefers the held context, then the global application context; it can still return null if
     * neither is set.
     */
    private Context getContext() {
        if (this.contextRef != null && this.contextRef.get() != null) {
            return this.contextRef.get();
        }
        return AppContext.get();
    }

    /**
     * Returns true only when a resolvable deep-link activity was started. An unresolvable link or
     * an empty URL falls through to the reporting rules below, while a failed start returns false
     * right away without reporting.
     */
    public boolean tryOpenDeepLink() {
        if (this.adInfo.getInteractionInfo() == null) {
            return false;
        }
        String deeplinkUrl = this.adInfo.getInteractionInfo().getUrl();
        if (!TextUtils.isEmpty(deeplinkUrl)) {
            Uri uri = Uri.parse(deeplinkUrl);
            Intent intent = new Intent(StringDecryptor.decode(""));
            intent.setData(uri);
            // Empty branch: when no activity can handle the intent, execution falls through to the
            // status checks below.
            if (!AdUtils.canResolveIntent(getContext(), intent)) {
            } else {
                // Starting an activity from a non-Activity context needs the flag added here, so
                // it is skipped for an Activity.
                if (!(getContext() instanceof Activity)) {
                    intent.addFlags(268435456);
                }

                try {
                    if (AppContext.getSettings().isPromptEnabled()) {
                        if (!this.interceptEnabled) {
                            AdUtils.logAction(this.adInfo, this.tag);
                        }
                    }
                    getContext().startActivity(intent);
                    // If the notified download listeners handle the event, the fallback event is
                    // not sent.
                    if (!tryOpenAppDownload(this.tag,
                            StringDecryptor.decode(""), this.adInfo)) {
                        EventReporter.sendEventWithMapOptional(
                                getContext(), this.adInfo, this.tag,
                                StringDecryptor.decode(""), null
                        );
                    }
                    PlaybackScheduler.getInstance().schedule(this.adInfo, this.tag);
                    return true;
                } catch (Throwable e) {
                    // A failed start still sends a click record when the ad carries a tag.
                    if (this.adInfo.getAdTag() != null) {
                        ClickSender.send(
                                getContext(), this.adInfo.getAdTag(),
                                this.adInfo, AdUtils.toAdKey(this.tag), this.tag, true
                        );
                    }
                    return false;
                }
            }
        }

        // While the download is paused (4) or active (3), nothing is reported.
        if (this.downloadStatus.get() == 4) {
            return false;
        }

        if (this.downloadStatus.get() == 3) {
            return false;
        }

        // Reports once, then again only after finished turns true; for example a first idle call
        // reports, a second before install is skipped, and one after install reports again.
        if (this.deepLinkReported && !this.finished.get()) {
            return false;
        }

        this.deepLinkReported = true;
        if (!tryOpenAppDownload(this.tag,
                StringDecryptor.decode(""), this.adInfo)) {
            EventReporter.sendEventWithMapOptional(
                    getContext(), this.adInfo, this.tag,
                    StringDecryptor.decode(""), null
            );
        }
        // This path always returns false, so handleClick goes on to the next open attempt.
        return false;
    }

    @Override
    public boolean handleAutoOpen(boolean prompt) {
        this.confirmPrompt = prompt;
        return tryOpenApp();
    }

    /**
     * Returns true only on the idle path (status 1), where it may show a toast, ask for
     * confirmation or start the download. Any other status re-runs startDownloadFlow and returns
     * false.
     */
    @Override
    public boolean handleDownloadClick() {
        boolean isAppSettings = true;

        if (this.downloadStatus.get() == 1) {
            int networkType = NetworkUtils3.getNetworkType(getContext());
            // When NetworkUtils3 reports type 0, only a toast is shown and no download starts.
            if (networkType == 0) {
                Toast.makeText(
                        getContext(),
                        ResourceUtils.getText(
                                getContext(),
                                StringDecryptor.decode("")
                        ),
                        Toast.LENGTH_SHORT
                ).show();
            } else {
                // A true result from isDownloadAllowed means the user is asked first; false starts
                // the download without asking.
                if (isDownloadAllowed(networkType)) {
                    showDownloadDialog();
                } else {
                    startDownload();
                }
            }
        } else {
            startDownloadFlow();
            // The finished flag follows the status read right after the enqueue call: active or
            // paused clear it, finished (6) sets it, and other statuses leave it.
            if (this.downloadStatus.get() == 3 || this.downloadStatus.get() == 4) {
                this.finished.set(false);
            } else if (this.downloadStatus.get() == 6) {
                this.finished.set(true);
            }
            isAppSettings = false;
        }
        return isAppSettings;
    }

    /**
     * Trace by popup mode: -1 gives true unless the network is denied; 0 gives false; 2 gives
     * false on network type 4 and true otherwise; 3 gives true. Any other mode gives false when
     * denied, else compares the size with the threshold.
     */
    private boolean isDownloadAllowed(int networkType) {
        int popupMode = AppContext.getSettings().getPopupMode();
        boolean isDownloadAllowed = false;
        if (popupMode != -1) {
            if (popupMode != 0) {
                if (popupMode != 2) {
                    if (popupMode != 3) {
                        if (AdSdkManager.getInstance().isNetworkDenied(networkType)) {
                            return false;
                        }

                        // Default of 104,857,600 bytes used when the report info gives no positive
                        // index. For example with a threshold of 52,428,800 the result is true, so
                        // the dialog is shown.
                        long videoBytes = 100 * 1024 * 1024;
                        if (this.videoInfo != null) {
                            videoBytes = this.videoInfo.getIndex() > 0 ? this.videoInfo.getIndex() : videoBytes;
                        }
                        return videoBytes > AppContext.getSettings().getThreshold();
                    }
                } else if (networkType == 4) {
                    return false;
                }
                isDownloadAllowed = true;
            }
        } else {
            isDownloadAllowed = !AdSdkManager.getInstance().isNetworkDenied(networkType);
        }
        return isDownloadAllowed;
    }

    /**
     * Builds the message, with the category inserted into a format string when present, then shows
     * a themed AlertDialog on a live Activity or hands over to DialogHelper otherwise.
     */
    private void showDownloadDialog() {
        String message = ResourceUtils.getString(
                getContext(), StringDecryptor.decode("")
        );
        if (this.videoInfo != null && !TextUtils.isEmpty(this.videoInfo.getCategory())) {
            message = String.format(
                    ResourceUtils.getString(getContext(), StringDecryptor.decode("")),
                    this.videoInfo.getCategory()
            );
        }
        String title = ResourceUtils.getString(
                getContext(), StringDecryptor.decode("")
        );
        boolean activityIsFinishing = false;

        if (getContext() != null && getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            // isDestroyed is only available from API 17, so older versions check isFinishing
            // alone.
            if (Build.VERSION.SDK_INT >= 17) {
                if (activity.isDestroyed() || activity.isFinishing())
                    activityIsFinishing = true;
            } else {
                activityIsFinishing = activity.isFinishing();
            }
        }

        if (this.getContext() != null && this.getContext() instanceof Activity && !activityIsFinishing) {
            Context themeContext;
            String themeName;
            if (Build.VERSION.SDK_INT >= 21) {
                themeContext = this.getContext();
                themeName = "";
            } else {
                themeContext = this.getContext();
                themeName = "";
            }
            int dialogTheme = ResourceUtils.getThemeId(themeContext, StringDecryptor.decode(themeName));
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext(), dialogTheme);
            builder.setTitle(title).setMessage(message).setPositiveButton(
                    ResourceUtils.getString(this.getContext(), StringDecryptor.decode("")),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Only the positive button starts the download; the negative button
                            // and cancel do nothing.
                            AppDownloadController.this.startDownload();
                        }
                    }
            ).setNegativeButton(
                    ResourceUtils.getString(this.getContext(), StringDecryptor.decode("")),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                        }
                    }
            ).setOnCancelListener(
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                        }
                    }
            );
            builder.show();
        } else {
            showDownloadPopup(title, message);
        }
    }

    /**
     * Needs a non-empty title and message and report info, and keys the popup by the ad title.
     */
    private void showDownloadPopup(String title, String message) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(message) || this.videoInfo == null) {
            return;
        }
        DialogHelper.show(this.videoInfo.getTitle(), title, message, new DialogHelper.Listener() {
            @Override
            public void onConfirm() {
                AppDownloadController.this.startDownload();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    private void startDownload() {
        prepareDownload();
        // Set after the enqueue attempt whether or not startDownloadFlow returned early.
        this.finished.set(true);
        if (AppContext.getSettings().isPromptEnabled() && !this.interceptEnabled) {
            AdUtils.logAction(this.adInfo, this.tag);
        }
    }

    private void prepareDownload() {
        startDownloadFlow();
    }

    @Override
    public boolean tryOpenUrl() {
        if (this.videoInfo == null) {
            return false;
        }
        // The extra field is treated as a package name and handed to tryOpenPackage.
        String url = this.videoInfo.getExtra();
        if (TextUtils.isEmpty(url) || !tryOpenPackage(getContext(), url)) {
            return false;
        }

        this.finished.set(true);

        // Download listeners get first refusal; if none handle it, a message event with the app
        // name is sent.
        if (!tryOpenAppDownload(this.tag, StringDecryptor.decode(""), this.adInfo)) {
            String appName = AdUtils.getAppName(this.adInfo);
            EventReporter.sendEventWithMessage(getContext(), this.adInfo, this.tag, appName, null);
        }
        return true;
    }

    /**
     * Returns false for a null context, an empty name, a package that is not installed, a missing
     * launch intent, or a failing install check. Once the package is known to be installed, any
     * Exception while launching still returns true, after sending a click record when the ad has a
     * tag.
     */
    public boolean tryOpenPackage(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        if (!TextUtils.isEmpty(packageName)) {
            try {
                if (AdUtils.isPackageInstalled(context, packageName)) {
                    try {
                        Intent launchIntent = AdUtils.getLaunchIntent(context, packageName);
                        if (launchIntent == null) {
                            return false;
                        }
                        if (AppContext.getSettings().isPromptEnabled()) {
                            if (!this.interceptEnabled) {
                                AdUtils.logAction(this.adInfo, this.tag);
                            }
                        }
                        launchIntent.putExtra(StringDecryptor.decode(""), true);
                        context.startActivity(launchIntent);
                        return true;
                    } catch (Exception e) {
                        if (this.adInfo.getAdTag() != null) {
                            ClickSender.send(
                                    getContext(), this.adInfo.getAdTag(),
                                    adInfo, AdUtils.toAdKey(tag), tag, true
                            );
                            return true;
                        } else {
                            return true;
                        }
                    }
                }
            } catch (Throwable ignored) {
                return false;
            }
        }
        return false;
    }

    /**
     * Passes the event to DownloadHelper listeners with the value 1; true means a listener handled
     * it, so callers skip their own event.
     */
    private boolean tryOpenAppDownload(String tag, String label, AdRequest ad) {
        return DownloadHelper.notifyListeners(
                tag, label, ad, Integer.valueOf(1)
        );
    }

    @Override
    public void addDownloadListener(TTAppDownloadListener listener) {
        addDownloadListener(listener, true);
    }

    @Override
    public void addDownloadListener(TTAppDownloadListener listener, boolean registerRemote) {
        if (listener == null) {
            return;
        }
        if (this.listenerSet != null) {
            this.listenerSet.add(listener);
        }
        if (registerRemote) {
            registerRemoteListener(listener);
        }
        pauseDownloadTracking();
        startDownloadTracking();
    }

    private void registerRemoteListener(final TTAppDownloadListener listener) {
        LogUtils2.info(
                StringDecryptor.decode(""),
                this.hashCode() + StringDecryptor.decode("") + this.listenerKey
        );
        // Binder calls run on a new thread, and the stub is kept in listeners only after the
        // remote register succeeds.
        if (MultiProcessCheck.isMultiProcess() && listener != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    BinderProvider binderProvider = BinderProvider.get(AppContext.get());
                    ListenerStub listenerStub = new ListenerStub(listener);
                    IListenerManager binder = ManagerStub.asInterface(binderProvider.getBinder(3));
                    if (binder != null) {
                        try {
                            binder.registerTTAppDownloadListener(
                                    AppDownloadController.this.listenerKey, listenerStub
                            );
                            AppDownloadController.this.listeners.add(listenerStub);
                            LogUtils2.info(
                                    StringDecryptor.decode(""),
                                    StringDecryptor.decode("") + AppDownloadController.this.listeners.size()
                            );
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * In multi-process mode a new thread unregisters every stored stub and then empties the list;
     * a null binder or an empty list ends it early.
     */
    private void unregisterRemoteListeners() {
        LogUtils2.info(
                StringDecryptor.decode(""),
                this.hashCode() + StringDecryptor.decode("") + this.listenerKey
        );
        if (!MultiProcessCheck.isMultiProcess()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                IListenerManager binder = ManagerStub.asInterface(BinderProvider.get(AppContext.get()).getBinder(3));
                try {
                    LogUtils2.info(
                            StringDecryptor.decode(""),
                            StringDecryptor.decode("") + AppDownloadController.this.listeners.size()
                    );
                    if (binder == null || AppDownloadController.this.listeners.size() <= 0) {
                        return;
                    }
                    for (ITTAppDownloadListener listener : AppDownloadController.this.listeners) {
                        binder.unregisterTTAppDownloadListener(AppDownloadController.this.listenerKey, listener);
                    }
                    AppDownloadController.this.listeners.clear();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Records the id so onDestroy can remove the callback from DownloadHelper.
     */
    @Override
    public void addListener(int id, DownloadController.Callback callback) {
        if (this.pendingIds == null) {
            this.pendingIds = new HashSet<>();
        }
        this.pendingIds.add(id);
        DownloadHelper.addListener(id, callback);
    }

    @Override
    public void handleMessage(Message message) {
        // Message 9 comes from tryOpenApp. When an SDK instance exists and is disabled, the
        // negative event is sent and, if confirmPrompt is set, the direct open and then the
        // fallback are tried; otherwise the positive event is sent.
        if (message.what == 9) {
            if (AdSdkManager.getInstance() != null && !AdSdkManager.getInstance().isEnabled()) {
                sendDownloadEvent(false);
                if (this.confirmPrompt) {
                    // tryOpenAppDirect returns false in this class, so handleClickFallback runs on
                    // this path.
                    if (tryOpenAppDirect(this.confirmPrompt)) {
                        return;
                    }
                    handleClickFallback();
                    return;
                }
                return;
            }
            sendDownloadEvent(true);
        }
    }

    public void setInterceptEnabled(boolean interceptEnabled) {
        this.interceptEnabled = interceptEnabled;
    }

    /**
     * The event type passed to EventReporter is chosen by success; the call is otherwise the same.
     */
    private void sendDownloadEvent(boolean success) {
        if (success) {
            EventReporter.sendBasicEventWithType(
                    getContext(), this.adInfo, this.tag,
                    StringDecryptor.decode("")
            );
        } else {
            EventReporter.sendBasicEventWithType(
                    getContext(), this.adInfo, this.tag,
                    StringDecryptor.decode("")
            );
        }
    }

    /**
     * Goes to the download click handling only when report info and its title are present.
     */
    private void handleClickFallback() {
        if (this.videoInfo != null && this.videoInfo.getTitle() != null) {
            handleDownloadClick();
        }
    }

    /**
     * Empty hook run by onStart after registration.
     */
    private void onInit() {
    }

    /**
     * Returns false for either prompt value, so callers always move on to their next step.
     */
    @Override
    public boolean tryOpenAppDirect(boolean prompt) {
        return false;
    }
}
