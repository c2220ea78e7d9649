package app.telemetry;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.b.h;
import com.ss.android.socialbase.downloader.b.i;
import com.ss.android.socialbase.downloader.b.j;
import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.exception.f;
import com.ss.android.socialbase.downloader.chunk.DownloadChunk;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

public class DownloadController {

    // -------------------------------------------------------------------------
    // Progress throttling
    // -------------------------------------------------------------------------

    /**
     * Byte threshold: once this many bytes have accumulated since the last
     * progress notification, another one is allowed.
     */
    private long progressDeltaThreshold;

    /**
     * Minimum elapsed milliseconds since the last progress notification
     * before another one is allowed.
     */
    private int progressDeltaIntervalMs;

    /**
     * Set once the task record has been saved; the next progress update then
     * switches the task status to downloading.
     */
    private boolean doubleValueData;

    /**
     * Uptime (from {@link SystemClock#uptimeMillis()}) of the most recent
     * allowed progress notification.
     */
    private volatile long lastProgressPersistTimestamp;

    /**
     * Whether the first progress check has happened; the first check always passes.
     */
    private boolean firstProgressCheckDone;

    /**
     * Bytes received since the last allowed progress notification.
     */
    private final AtomicLong accumulatedBytesUpdated;

    /**
     * The current download task.
     */
    private DownloadInfo taskInfo;

    // ====================================================================
    // Listeners / callbacks
    // ====================================================================

    private SparseArray<TaskObserver> downloadListeners;

    private SparseArray<TaskObserver> completeListeners;

    private SparseArray<TaskObserver> taskSegments;

    private DownloadCallback errorHandler;

    private JsonSource retryStrategy;

    // ====================================================================
    // Handler / infrastructure
    // ====================================================================

    /**
     * Handler for posting status callbacks.
     */
    private final Handler callbackHandler;

    /**
     * Database access object for persisting task state.
     */
    private final DownloadDao downloadDao;

    private static final String TAG = DownloadController.class.getSimpleName();

    /**
     * Holds all listeners, callbacks and the task model.
     */
    private DownloadBuilder2 taskConfig;

    public DownloadController(DownloadBuilder2 config, Handler handler) {
        this.progressDeltaThreshold = 0L;
        this.progressDeltaIntervalMs = 0;
        this.doubleValueData = false;
        this.lastProgressPersistTimestamp = 0L;
        this.firstProgressCheckDone = false;
        this.accumulatedBytesUpdated = new AtomicLong();

        this.taskConfig = config;
        loadConfig();
        this.callbackHandler = handler;
        this.downloadDao = AppContextHolder.getDownloadDao();
    }

    private void loadConfig() {
        // Unpack optional config
        if (taskConfig != null) {
            taskInfo = taskConfig.getTaskInfo();
            downloadListeners = taskConfig.getObservers(h.a);
            completeListeners = taskConfig.getObservers(h.c);
            taskSegments = taskConfig.getObservers(h.b);
            errorHandler = taskConfig.getCallback();
            retryStrategy = taskConfig.getJsonSource();
        }
    }

    // -------------------------------------------------------------------------
    // Task lifecycle
    // -------------------------------------------------------------------------

    public void start() {
        if (taskInfo.cdw()) return;
        taskInfo.cay(1);

        scheduleInitialQuery();
    }

    /**
     * Prepares the task record on the io executor and then dispatches status 1.
     */
    private void scheduleInitialQuery() {
        Executor executor = AppContextHolder.getIoExecutor();
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    downloadDao.getTaskInfo(taskInfo.getDownloadId());
                    dispatchStatus(1, null);
                }
            });
        }
    }

    public void restartTask() {
        if (taskInfo.cdw()) {
            taskInfo.cdy();
            return;
        }
        downloadDao.getInfoByGroup(taskInfo.getDownloadId());
        if (taskInfo.cew()) {
            dispatchStatus(6, null);
        }
        dispatchStatus(2, null);
    }

    public void saveTaskRecord(long contentLength, String etag, String url) {
        taskInfo.cba(contentLength);
        taskInfo.cay(etag);
        if (!TextUtils.isEmpty(url) && TextUtils.isEmpty(taskInfo.getName())) {
            taskInfo.cba(url);
        }
        try {
            downloadDao.findInfoByUrl(taskInfo.getDownloadId(), contentLength, etag, url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dispatchStatus(3, null);

        this.progressDeltaThreshold = taskInfo.cbc(contentLength);
        this.progressDeltaIntervalMs = taskInfo.cek();
        this.doubleValueData = true;

        RetryScheduler.getInstance().onNetworkStopped();
    }

    public boolean addProgress(long deltaBytes) {
        accumulatedBytesUpdated.addAndGet(deltaBytes);
        taskInfo.cay(deltaBytes);

        long nowMs = SystemClock.uptimeMillis();
        boolean persisted = shouldNotify(nowMs);

        return finishIfComplete(nowMs, persisted);
    }

    public void cancel() {
        dispatchStatus(-4, null);
    }

    /**
     * Pauses the current task and persists the current downloaded bytes.
     */
    public void pauseTask() {
        taskInfo.cay(-2);
        try {
            this.downloadDao.getInfoBySeq(taskInfo.getDownloadId(), taskInfo.getDownloadedBytes());
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        dispatchStatus(-2, null);
    }

    /**
     * Removes the current task record from the database.
     */
    public void deleteTask() {
        taskInfo.cay(-7);
        try {
            this.downloadDao.getLastInfo(taskInfo.getDownloadId());
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        dispatchStatus(-7, null);
    }

    /**
     * Resets the progress accumulator and pauses the task with the given error.
     */
    public void handleRetryableError(DownloadException error, boolean chunkRetryable) {
        taskInfo.cbe(false);
        accumulatedBytesUpdated.set(0L);

        pauseWithError(error, chunkRetryable);
    }

    public void handleSegmentFailure(DownloadChunk chunk, DownloadException error, boolean retryable) {
        taskInfo.cbe(false);
        this.accumulatedBytesUpdated.set(0L);

        downloadDao.getInfoByIndex(this.taskInfo.getDownloadId());

        int statusCode = retryable ? 10 : 9;
        notifyStatusChange(statusCode, error, true);
    }

    public void handleError(DownloadException error) {
        taskInfo.cbe(false);
        processError(error);
    }

    /**
     * Persists the progress (or clears segments when storage is full) and
     * dispatches the failure.
     */
    private void processError(DownloadException error) {
        if (error != null && error.getCause() != null
                && error.getCause() instanceof SQLiteFullException) {
            try {
                this.downloadDao.isCompleted(this.taskInfo.getDownloadId());
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        } else {
            try {
                this.downloadDao.getLatestInfo(this.taskInfo.getDownloadId(), this.taskInfo.getDownloadedBytes());
            } catch (SQLiteException e) {
                try {
                    this.downloadDao.isCompleted(this.taskInfo.getDownloadId());
                } catch (SQLiteException se) {
                    se.printStackTrace();
                }
            }
        }

        DownloadException resolvedError = wrapNetworkError(error);

        taskInfo.caz(resolvedError);
        dispatchStatus(-1, resolvedError);
        int retryCount = DownloadSettings.getById(taskInfo.getDownloadId())
                .getInt(StringDecryptor.decode(""), 0);

        if (retryCount > 0) {
            RetryScheduler.getInstance().onTaskStart(taskInfo);
        }
    }

    private DownloadException wrapNetworkError(DownloadException original) {
        int linkMode = DownloadSettings.getById(taskInfo.getDownloadId())
                .getInt(StringDecryptor.decode(""), 0);

        if (linkMode == 1 && DownloadUtils.isStorageError(original)) {
            Context appContext = AppContextHolder.getAppContext();
            if (appContext != null && !DownloadUtils.isNetworkAvailable(appContext)) {
                int errorCode = taskInfo.cby() ? 1013 : 1049;
                return new DownloadException(errorCode, original.b());
            }
        }
        return original;
    }

    public void validateAndStart() {
        taskInfo.cbe(false);

        if (!taskInfo.ccw() && taskInfo.getDownloadedBytes() != taskInfo.getTotalBytes()) {
            DownloadLogger.debug(TAG, taskInfo.cbc());
            handleError(new f(1027,
                    StringDecryptor.decode("") + taskInfo.cdb()));
            return;
        }

        if (taskInfo.getDownloadedBytes() <= 0L) {
            DownloadLogger.debug(TAG, taskInfo.cbc());
            handleError(new f(1026,
                    StringDecryptor.decode("") + taskInfo.cdb()));
            return;
        }

        if (!taskInfo.ccw() && taskInfo.getTotalBytes() <= 0L) {
            DownloadLogger.debug(TAG, taskInfo.cbc());
            handleError(new f(1044,
                    StringDecryptor.decode("") + taskInfo.cdb()));
            return;
        }

        DownloadLogger.debug(TAG, taskInfo.getName() + StringDecryptor.decode(""));

        // Prefer the builder's current value over the cached field
        JsonSource zhList = retryStrategy;
        if (taskConfig != null) {
            zhList = taskConfig.getJsonSource();
        }

        if (taskInfo.ccz()) {
            DownloadUtils.prepareDownload(taskInfo, zhList, new IDownloadStateListener() {
                @Override
                public void onReset() {
                    startPreparedDownload();
                }

                @Override
                public void onStateChanged(DownloadException error) {
                    DownloadLogger.debug(TAG, StringDecryptor.decode("") + (error != null ? error.b() : ""));
                    handleError(error);
                }
            });
        } else {
            DownloadUtils.prepareDownload(taskInfo, new IDownloadStateListener() {
                @Override
                public void onReset() {
                    startPreparedDownload();
                }

                @Override
                public void onStateChanged(DownloadException error) {
                    DownloadLogger.debug(TAG, StringDecryptor.decode("") + (error != null ? error.b() : ""));
                    handleError(error);
                }
            });
        }
    }

    private void startPreparedDownload() {
        try {
            DownloadLogger.debug(TAG, StringDecryptor.decode(""));
            i prepareResult = taskInfo.cez();

            if (prepareResult != i.a) {
                // Prep checks failed
                String errorMsg = "";
                if (prepareResult == i.b) {
                    errorMsg = StringDecryptor.decode("");
                } else if (prepareResult == i.c) {
                    errorMsg = StringDecryptor.decode("");
                } else if (prepareResult == i.d) {
                    errorMsg = StringDecryptor.decode("");
                }
                handleError(new DownloadException(1034, errorMsg));
                DownloadUtils.cleanupTask(taskInfo);
                return;
            }

            taskInfo.cbd(false);
            dispatchStatus(-3, null);
            downloadDao.findLatestInfo(taskInfo.getDownloadId(), taskInfo.getTotalBytes());
            downloadDao.removeInfo(taskInfo.getDownloadId());

        } catch (Throwable err) {
            handleError(new DownloadException(1008,
                    DownloadUtils.buildErrorMessage(err, StringDecryptor.decode(""))));
        }
    }

    public void continueDownload() {
        DownloadLogger.debug(TAG, StringDecryptor.decode(""));
        dispatchStatus(-3, null);
        downloadDao.findLatestInfo(taskInfo.getDownloadId(), taskInfo.getTotalBytes());
        downloadDao.removeInfo(taskInfo.getDownloadId());
    }

    public void applyNewName(String newName) throws DownloadException {
        DownloadLogger.debug(TAG, StringDecryptor.decode("") + newName
                + StringDecryptor.decode("") + taskInfo.getName());

        // The flag decides whether status -3 is dispatched before or after the rename
        if (FlagChecker.hasFlag(16384)) {
            dispatchStatus(-3, null);
            downloadDao.checkInfo(taskInfo);
            DownloadUtils.applyNewName(taskInfo, newName);
        } else {
            downloadDao.checkInfo(taskInfo);
            DownloadUtils.applyNewName(taskInfo, newName);
            dispatchStatus(-3, null);
        }
    }

    /**
     * Persists the final bytes once the download is complete; otherwise
     * dispatches DownloadException downloading status update.
     */
    private boolean finishIfComplete(long timestamp, boolean persisted) {
        long current = taskInfo.getDownloadedBytes();
        long expected = taskInfo.getTotalBytes();

        // Fully downloaded — persist final bytes
        if (current == expected) {
            try {
                this.downloadDao.findInfoByTime(taskInfo.getDownloadId(), taskInfo.getDownloadedBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        if (doubleValueData) {
            doubleValueData = false;
            taskInfo.cay(4);
        }

        notifyStatusChange(4, null,
                taskInfo.cei() && persisted);
        return persisted;
    }

    /**
     * Decides whether DownloadException progress update should be passed on, based on the
     * accumulated bytes and elapsed-time thresholds.
     */
    private boolean shouldNotify(long nowMs) {
        // The first call always passes.
        if (!firstProgressCheckDone) {
            firstProgressCheckDone = true;
            return true;
        }

        long elapsedSinceLast = nowMs - lastProgressPersistTimestamp;

        boolean persist;
        if (accumulatedBytesUpdated.get() >= this.progressDeltaThreshold) {
            persist = true;
        } else if (elapsedSinceLast >= this.progressDeltaIntervalMs) {
            persist = true;
        } else {
            persist = false;
        }

        if (persist) {
            this.lastProgressPersistTimestamp = nowMs;
            this.accumulatedBytesUpdated.set(0L);
        }

        return persist;
    }

    // ====================================================================
    // Error handling
    // ====================================================================

    /**
     * Resets the task and dispatches status 7 or 5 with the given error.
     */
    private void pauseWithError(DownloadException error, boolean pauseNotRetry) {
        downloadDao.getInfoByIndex(taskInfo.getDownloadId());
        int status = pauseNotRetry ? 7 : 5;
        dispatchStatus(status, error);
    }

    private void dispatchStatus(int notify, DownloadException exception) {
        notifyStatusChange(notify, exception, true);
    }

    // ====================================================================
    // Status change notification
    // ====================================================================

    public void markAsWaiting() {
        taskInfo.cay(8);
        taskInfo.caz(com.ss.android.socialbase.downloader.b.a.b);

        DownloadNotifier4 notifier = AppContextHolder.getNotifier();
        if (notifier != null) {
            notifier.onStatusChanged(taskInfo.getDownloadId(), 8);
        }
    }

    /**
     * Central status change dispatcher. Updates the task model, fires
     * callbacks and posts the status to the handler or the notifier.
     */
    private void notifyStatusChange(int statusCode, DownloadException error, boolean isUpdate) {
        int previousStatus = taskInfo.getStatusCode();
        if (previousStatus == -3 && statusCode == 4) {
            return;
        }

        loadConfig();

        if (statusCode != 4 && ResultCodes.isTerminalCode(statusCode)) {
            taskInfo.cbb(false);
            if (ResultCodes.isTemporaryCode(statusCode)) {
                taskInfo.ccr();
            }
        }

        // Statuses the callback has asked for explicitly
        JsonSource listenerConfig = retryStrategy;
        boolean listenerRegistered = false;
        if (listenerConfig != null && listenerConfig instanceof DefaultRangeProvider) {
            int[] enabledStatuses = ((DefaultRangeProvider) listenerConfig).getRanges();
            if (enabledStatuses != null && enabledStatuses.length > 0) {
                for (int i = 0; i < enabledStatuses.length; i++) {
                    if (statusCode == enabledStatuses[i]) {
                        listenerRegistered = true;
                        break;
                    }
                }
            }
        }

        if (ResultCodes.isInProgressCode(statusCode) || listenerRegistered) {
            try {
                if (errorHandler != null) {
                    errorHandler.onDownloadEvent(taskInfo, error, statusCode);
                }
            } catch (Throwable ignored) {
            }
            DownloadStatsReporter.report(retryStrategy, taskInfo, error, statusCode);
        }

        if (statusCode == 6) {
            taskInfo.cay(2);
        } else if (statusCode == -6) {
            taskInfo.cay(-3);
        } else {
            taskInfo.cay(statusCode);
        }

        // Reset sub-states when leaving status -3 or -1
        if (previousStatus == -3 || previousStatus == -1) {
            if (taskInfo.cdu() == j.c) {
                taskInfo.caz(j.d);
            }
            if (taskInfo.cdt() == com.ss.android.socialbase.downloader.b.a.d) {
                taskInfo.caz(com.ss.android.socialbase.downloader.b.a.e);
            }
            if (taskInfo.cdb() == com.ss.android.socialbase.downloader.b.b.c) {
                taskInfo.caz(com.ss.android.socialbase.downloader.b.b.d);
            }
        }

        DownloadEventDispatcher.dispatchTaskEvent(statusCode, taskSegments, true, taskInfo, error);

        if (statusCode == -4) {
            return;
        }

        // Post status callback if listeners are registered
        if (isUpdate) {
            SparseArray<TaskObserver> primary = downloadListeners;
            if (primary != null && primary.size() > 0
                    || completeListeners != null && completeListeners.size() > 0
                    && taskInfo.cdh()) {
                if (this.callbackHandler != null) {
                    this.callbackHandler.obtainMessage(
                            statusCode, taskInfo.getDownloadId(), 0, error).sendToTarget();
                    return;
                }
            }
        }

        DownloadNotifier4 notifier = AppContextHolder.getNotifier();
        if (notifier != null) {
            notifier.onStatusChanged(taskInfo.getDownloadId(), statusCode);
        }
    }
}
