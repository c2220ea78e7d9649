/*
 * Runs one download from start to finish on a background thread. It reconciles the in-memory
 * record with the stored one, probes the server with a prefetched response or an opened
 * connection, and reserves disk space. It then either drives a single ChunkDownloader or fans
 * DownloadWorker segments out over a pool. The volatile status field is the shared state: pause
 * and cancel set it from other threads, checkStopped polls it between steps, and finishDownload
 * turns it into one DownloadController callback. Workers report back through the
 * DownloadDispatcher methods to add progress, request retries or claim unfinished sub-ranges, and
 * when dispatchStatus asks for another pass, finishDownload sets loopAgain and run calls
 * runDownload again.
 */
package com.ss.android.socialbase.downloader.worker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.chunk.DownloadChunk;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;
import com.ss.android.socialbase.downloader.chunk.Segment;
import com.ss.android.socialbase.downloader.constants.CheckState;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.constants.TaskState;
import com.ss.android.socialbase.downloader.exception.BaseDownloadException;
import com.ss.android.socialbase.downloader.exception.ByteRangeException;
import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.exception.DownloadRetryException;
import com.ss.android.socialbase.downloader.exception.HttpStatusException;
import com.ss.android.socialbase.downloader.exception.RetryResult;
import com.ss.android.socialbase.downloader.exception.ServiceBusyException;
import com.ss.android.socialbase.downloader.impls.DownloadHandleService;
import com.ss.android.socialbase.downloader.network.NetworkType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLHandshakeException;

import app.telemetry.AbstractFlagHolder;
import app.telemetry.ActiveCheck;
import app.telemetry.AppContextHolder;
import app.telemetry.CachedChunkSource;
import app.telemetry.ChunkCountProvider;
import app.telemetry.ChunkDownloader;
import app.telemetry.ChunkFile;
import app.telemetry.ChunkSource;
import app.telemetry.CompletionListener;
import app.telemetry.DownloadBuilder2;
import app.telemetry.DownloadController;
import app.telemetry.DownloadDao;
import app.telemetry.DownloadLogger;
import app.telemetry.DownloadNotifier4;
import app.telemetry.DownloadSettings;
import app.telemetry.DownloadStatsReporter;
import app.telemetry.DownloadDispatcher;
import app.telemetry.DownloadUtils;
import app.telemetry.DownloadWorker;
import app.telemetry.FlagChecker;
import app.telemetry.FutureUtils;
import app.telemetry.HttpResponse;
import app.telemetry.HttpStatusMessages;
import app.telemetry.IndexedLongArray;
import app.telemetry.JsonSource;
import app.telemetry.ListProcessor;
import app.telemetry.LocalRangeChecker;
import app.telemetry.NetworkTypeProvider;
import app.telemetry.ProgressCalculator;
import app.telemetry.ResumeResponse;
import app.telemetry.RetryScheduler;
import app.telemetry.SizeLimits;
import app.telemetry.SourceRegistry;
import app.telemetry.StatusResolver;
import app.telemetry.StringDecryptor;
import app.telemetry.TaskScheduler;

/**
 * Acts as the coordinator passed as this to every ChunkDownloader and DownloadWorker it creates,
 * so the dispatcher callbacks below run on worker threads while the download flow itself runs on
 * the thread that calls run.
 */
public class DownloadTask implements Runnable, DownloadDispatcher {
    private static final String TAG = DownloadTask.class.getSimpleName();
    private final DownloadDao dbHelper;
    private final DownloadBuilder2 taskWrapper;
    private DownloadInfo downloadInfo;
    /**
     * Set by handleResponse from the status code and the first header it reads. acceptRanges and
     * lengthUnknown feed isSegmentable, while fullContent marks a reply carrying the whole body,
     * which forces a restart when a resume offset was requested.
     */
    private boolean acceptRanges;
    private boolean fullContent;
    private boolean lengthUnknown;
    /**
     * Byte count at which checkStorage re-measures free space through calcResumeOffset; 0 turns
     * the check off. Only the tolerant-space path of checkLocalFile and calcResumeOffset itself
     * set it.
     */
    private long nextOffset;
    private ProgressCalculator retryPolicy;
    private volatile ChunkDownloader activeWorker;
    private ChunkSource connection;
    private HttpResponse response;
    private final ArrayList<DownloadWorker> segmentTasks = new ArrayList<>();
    private ChunkCountProvider segmentDecider;
    private final ChunkCountProvider defaultSegmentDecider;
    private StatusResolver networkTuner;
    private final StatusResolver defaultNetworkTuner;
    private ListProcessor listener;
    private LocalRangeChecker connectionChecker;
    private Future future;
    /**
     * Written by pause, cancel and the retry and error handlers, possibly from worker or caller
     * threads, and read by checkStopped between steps. finishDownload maps its final value to a
     * callback, so the last writer decides the outcome.
     */
    private volatile TaskState status = TaskState.NONE;
    /**
     * True from construction until finishDownload decides the task is over; isRunning exposes it.
     */
    private final AtomicBoolean running;
    /**
     * True when bytes for this download already exist on disk, as decided by initSegmentMode. It
     * selects the resume path (resume offset, stored chunk count, verifySegments) over a fresh
     * split, and abortWithMessage and resetTaskState clear it.
     */
    private boolean segmented;
    private final DownloadController eventDispatcher;
    /**
     * Retries still available, computed by initRetryCount as configured minus used and never below
     * zero. It is null only when the task was built without a DownloadInfo, which
     * handleRetryFailure and runDownload treat as error 1043.
     */
    private AtomicInteger retryCount;
    /**
     * True when the current pass uses one ChunkDownloader instead of segment workers.
     * onTaskFinished skips list maintenance in that mode, and canRetry deletes partial files only
     * then.
     */
    private boolean singleSegment;
    private AlarmManager alarmManager;
    /**
     * Extra passes that run grants freely when finishDownload requests one. It is never reset, so
     * this budget of five covers the whole life of the task, not one pass.
     */
    private volatile int retriesLeft = 5;
    /**
     * Holds the detail of a DownloadRetryException from resolveExistingInfo, which is the stored
     * download's name. runDownload compares it with the target name, and dispatchStatus passes it
     * to applyNewName.
     */
    private String errorMessage;
    /**
     * Guards the one-time deletion of partial files when a range-not-satisfiable error hits a
     * single-segment download.
     */
    private volatile boolean cleaned = false;
    /**
     * Set by finishDownload when dispatchStatus asks for another pass. runDownload reads it to
     * skip a second onStarted and then clears it.
     */
    private boolean loopAgain = false;
    /**
     * Set once handling the prefetched response throws. Later passes then skip
     * createResponseSource and use a plain connection, and scheduleSegments may hand that
     * connection to the first worker.
     */
    private boolean forceFallback = false;
    /**
     * Error that dispatchStatus reports for the ERROR and RESET_RETRY states. The retry handlers
     * overwrite it with the latest failure.
     */
    private volatile DownloadException lastError;

    public Future getFuture() {
        return this.future;
    }

    public void setFuture(Future future) {
        this.future = future;
    }

    /**
     * A null taskWrapper leaves downloadInfo, the retry policy and retryCount null. The global
     * DAO, default providers and alarm manager are still fetched from AppContextHolder.
     */
    public DownloadTask(DownloadBuilder2 taskWrapper, Handler handler) {
        this.taskWrapper = taskWrapper;
        if (taskWrapper != null) {
            this.downloadInfo = taskWrapper.getDownloadInfo();
            this.segmentDecider = taskWrapper.getChunkCountProvider();
            this.networkTuner = taskWrapper.getStatusResolver();
            this.listener = taskWrapper.getListProcessor();
            this.connectionChecker = taskWrapper.getLocalRangeChecker();
            // Uses the wrapper's policy first, then a delay list parsed from the record's config,
            // then the global policy; see resolveRetryPolicy.
            this.retryPolicy = resolveRetryPolicy(taskWrapper);
        }
        initRetryCount();
        this.dbHelper = AppContextHolder.getDownloadDao();
        this.defaultSegmentDecider = AppContextHolder.getChunkCountProvider();
        this.defaultNetworkTuner = AppContextHolder.getStatusResolver();
        this.eventDispatcher = new DownloadController(taskWrapper, handler);
        this.alarmManager = AppContextHolder.getAlarmManager();
        this.running = new AtomicBoolean(true);
    }

    /**
     * Derives the remaining retries from the record: 3 configured and 1 used gives 2, while 3
     * configured and 5 used is clamped to 0. An existing AtomicInteger is reused, so
     * resolveExistingInfo can refresh the same counter after loading stored counts.
     */
    private void initRetryCount() {
        if (this.downloadInfo == null) {
            return;
        }
        int retryBalance = this.downloadInfo.getRetryCount() - this.downloadInfo.getUsedRetryCount();
        int i = retryBalance >= 0 ? retryBalance : 0;
        if (this.retryCount == null) {
            this.retryCount = new AtomicInteger(i);
        } else {
            this.retryCount.set(i);
        }
    }

    /**
     * A pause may arrive before any worker exists. With a single-segment worker it delegates.
     * Otherwise it closes the probe response and connection and dispatches the paused callback
     * itself through finishDownload. After that it pauses every segment worker.
     */
    public void pause() {
        this.status = TaskState.PAUSED;
        if (this.activeWorker != null) {
            this.activeWorker.pause();
        } else {
            releaseAll();
            this.status = TaskState.PAUSED;
            finishDownload();
        }
        try {
            // Iterates a clone because onTaskFinished removes workers from segmentTasks on other
            // threads. Any failure while pausing is only printed.
            for (DownloadWorker task : (ArrayList<DownloadWorker>) this.segmentTasks.clone()) {
                if (task != null) {
                    task.pause();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Mirrors pause but ends with notifyListeners, which cancels every segment worker instead of
     * pausing it.
     */
    public void cancel() {
        this.status = TaskState.CANCELED;
        if (this.activeWorker != null) {
            this.activeWorker.cancel();
        } else {
            releaseAll();
            this.status = TaskState.CANCELED;
            finishDownload();
        }
        notifyListeners();
    }

    public DownloadBuilder2 getTaskWrapper() {
        return this.taskWrapper;
    }

    /**
     * Only a download that isSegmentable can get more than one segment. A resume keeps the stored
     * layout, taking the restored chunk list size or the recorded chunk count. A fresh download
     * asks the task's ChunkCountProvider (or the global one) for a count by size, records the
     * current network type, and lets the StatusResolver adjust that count for the network. Any
     * result of zero or less becomes 1.
     */
    private int computeSegmentCount(long totalBytes, List<DownloadChunk> existingChunks) {
        int segmentCount = 1;
        if (isSegmentable()) {
            if (this.segmented) {
                if (existingChunks != null) {
                    segmentCount = existingChunks.size();
                } else {
                    segmentCount = this.downloadInfo.getChunkCount();
                }
            } else {
                int desiredSegments = this.segmentDecider != null ? this.segmentDecider.getChunkCount(totalBytes) : this.defaultSegmentDecider.getChunkCount(totalBytes);
                NetworkType type = NetworkTypeProvider.getInstance().getNetworkType();
                DownloadLogger.debug(TAG, String.format(StringDecryptor.decode(""), type.name()));
                this.downloadInfo.setNetworkType(type.name());
                segmentCount = this.networkTuner != null ? this.networkTuner.resolveStatus(desiredSegments, type) : this.defaultNetworkTuner.resolveStatus(desiredSegments, type);
            }
            if (segmentCount <= 0) {
                segmentCount = 1;
            }
        }
        if (DownloadLogger.isLoggable()) {
            DownloadLogger.debug(TAG, String.format(StringDecryptor.decode(""), String.valueOf(segmentCount), this.downloadInfo.getName(), String.valueOf(totalBytes)));
        }
        return segmentCount;
    }

    /**
     * Lets a run proceed only when the stored status is 1 or the record is force-started. Statuses
     * -2 and -4, which applyPendingStatus writes for pause and cancel, stop without an error. Any
     * other status is recorded as error 1000 through handleError. On false, run also reports 1003
     * to the stats reporter.
     */
    private boolean checkDownloadStatus() {
        int status = this.downloadInfo.getStatus();
        if (status == 1 || this.downloadInfo.isForceStart()) {
            return true;
        }
        if (status == -2 || status == -4) {
            return false;
        }
        handleError(new DownloadException(1000, StringDecryptor.decode("") + status));
        return false;
    }

    /**
     * Merges the stored record into the in-memory one before each pass. A DownloadRetryException,
     * raised when the same save path already holds a finished file, is the only failure that
     * escapes. Anything else is reported as 1003, and the pass continues with whatever state was
     * reached.
     */
    private void resolveExistingInfo() throws DownloadRetryException {
        try {
            int downloadId = this.downloadInfo.getId();
            if (this.dbHelper != null) {
                // With flag 2048, queued database writes are flushed first so getInfo sees them.
                if (FlagChecker.hasFlag(2048)) {
                    this.dbHelper.flushPending();
                }
                DownloadInfo existingInfo = this.dbHelper.getInfo(downloadId);
                boolean nameRetained = true;
                // With no usable stored record, the progress fields are reset, and the record is
                // saved below because nameRetained stays true.
                if (existingInfo == null || existingInfo.isRecordInvalid()) {
                    this.downloadInfo.resetDownloadData();
                } else {
                    // Save path and verify key are captured before copyFrom overwrites them, so
                    // the check below compares the caller's values against the stored ones.
                    String currentName = this.downloadInfo.getSavePath();
                    String currentFile = this.downloadInfo.getVerifyKey();
                    this.downloadInfo.copyFrom(existingInfo, true);
                    boolean idChanged = false;
                    if (currentName.equals(existingInfo.getSavePath()) && DownloadUtils.isFileDownloaded(existingInfo, false, currentFile)) {
                        throw new DownloadRetryException(existingInfo.getName());
                    }
                    // When the id resolved from the stored record differs from this task's id, the
                    // chunk rows under this id are dropped and the merged record is saved again.
                    int resolvedId = AppContextHolder.resolveDownloadId(existingInfo);
                    if (resolvedId != downloadId) {
                        try {
                            this.dbHelper.removeChunks(downloadId);
                        } catch (SQLiteException e) {
                            e.printStackTrace();
                        }
                        idChanged = true;
                    }
                    // Without flag 4096, or when both records are the same object, saving depends
                    // only on an id change. With the flag and two distinct objects, the merged
                    // record is always saved.
                    if (!FlagChecker.hasFlag(4096) || existingInfo == this.downloadInfo) {
                        nameRetained = idChanged;
                    }
                }
                if (nameRetained) {
                    try {
                        this.dbHelper.saveInfo(this.downloadInfo);
                    } catch (SQLiteException e2) {
                        e2.printStackTrace();
                    }
                }
            }
            // Recomputed after the merge so the used retries loaded from storage reduce the
            // remaining count.
            initRetryCount();
        } catch (DownloadRetryException e3) {
            throw e3;
        } catch (Throwable th) {
            if (this.taskWrapper != null && this.downloadInfo != null) {
                DownloadStatsReporter.report(this.taskWrapper.getJsonSource(), this.downloadInfo, new DownloadException(1003, DownloadUtils.getErrorMessage(th, StringDecryptor.decode(""))), this.downloadInfo.getStatus());
            }
        }
    }

    /**
     * Entry point on the executor thread. It runs at background priority (10), and returns through
     * onSkipped when the wrapper's ActiveCheck reports active. Otherwise it repeats runDownload
     * while finishDownload requests another pass.
     */
    @Override
    public void run() {
        android.os.Process.setThreadPriority(10);
        boolean skip = false;
        try {
            ActiveCheck activeCheck = this.taskWrapper.getActiveCheck();
            skip = activeCheck != null && activeCheck.isActive();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (skip) {
            this.eventDispatcher.onSkipped();
            return;
        }
        if (!checkDownloadStatus()) {
            JsonSource monitor = this.taskWrapper.getJsonSource();
            DownloadInfo downloadInfo = this.downloadInfo;
            DownloadException downloadException = new DownloadException(1003, StringDecryptor.decode(""));
            DownloadInfo downloadInfo2 = this.downloadInfo;
            DownloadStatsReporter.report(monitor, downloadInfo, downloadException, downloadInfo2 != null ? downloadInfo2.getStatus() : 0);
            return;
        }
        // After five free extra passes, a further request is honoured only if the byte counters
        // agree and are positive. A mismatch ends with 1027, and zero downloaded bytes end with
        // 1026. Example: 900 of 1000 bytes gives 1027, and 0 of 0 gives 1026.
        while (true) {
            runDownload();
            if (!this.loopAgain) {
                return;
            }
            if (this.retriesLeft > 0) {
                this.retriesLeft--;
                continue;
            }
            if (this.downloadInfo.getCurBytes() != this.downloadInfo.getTotalBytes()) {
                DownloadLogger.debug(TAG, this.downloadInfo.getDebugInfo());
                this.eventDispatcher.handleError(new BaseDownloadException(1027, StringDecryptor.decode("") + this.downloadInfo.getBytesInfo()));
                return;
            }
            if (this.downloadInfo.getCurBytes() <= 0) {
                DownloadLogger.debug(TAG, this.downloadInfo.getDebugInfo());
                this.eventDispatcher.handleError(new BaseDownloadException(1026, StringDecryptor.decode("") + this.downloadInfo.getBytesInfo()));
                return;
            }
            if (this.downloadInfo.getTotalBytes() <= 0) {
                DownloadLogger.debug(TAG, this.downloadInfo.getDebugInfo());
                this.eventDispatcher.handleError(new BaseDownloadException(1044, StringDecryptor.decode("") + this.downloadInfo.getBytesInfo()));
                return;
            }
        }
    }

    /**
     * One pass of the download: reconcile the record, then run an inner loop that prepares, probes
     * and downloads, going round again only when a retry is granted. The outer finally calls
     * finishDownload on every exit, including the early returns, so each pass ends with a
     * dispatched status.
     */
    private void runDownload() {
        long startOffset;
        try {
            this.status = TaskState.NONE;
            this.downloadInfo.updateStartTime();
            this.downloadInfo.resetRunState();
            boolean canRetry = false;
            try {
                resolveExistingInfo();
            } catch (DownloadRetryException e) {
                DownloadLogger.debug(TAG, StringDecryptor.decode("") + e.getDetail());
                this.errorMessage = e.getDetail();
                canRetry = true;
            }
            // onStarted is announced only on the first pass; a pass repeated through loopAgain
            // stays silent.
            if (!this.loopAgain) {
                this.eventDispatcher.onStarted();
            }
            this.loopAgain = false;
            if (checkStopped()) {
                return;
            }
            // A finished file is already on disk. If it carries the target name, the task ends at
            // once (END_NOW); otherwise dispatchStatus renames it through applyNewName
            // (FILE_EXISTS).
            if (!TextUtils.isEmpty(this.errorMessage) && canRetry) {
                if (this.errorMessage.equals(this.downloadInfo.getTargetName())) {
                    this.status = TaskState.END_NOW;
                    return;
                } else {
                    this.status = TaskState.FILE_EXISTS;
                    return;
                }
            }
            // Its counterpart, onTaskEnd, is called from dispatchStatus when the pass finishes.
            TaskScheduler.getInstance().onTaskStart();
            while (!checkStopped()) {
                // every attempt releases its connections; only retries go round again
                try {
                    ensureSaveDir();
                    checkDuplicateTask();
                    checkConstraints();
                    // Stored chunks are read before initSegmentMode, which deletes them when no
                    // bytes are on disk. On a resume, this list is what computeSegmentCount and
                    // verifySegments check.
                    List<DownloadChunk> restoredChunks = this.dbHelper.getChunks(this.downloadInfo.getId());
                    initSegmentMode();
                    String url = this.downloadInfo.getUrl();
                    if (!checkStopped()) {
                        if (this.segmented) {
                            // A resume requests bytes from the offset DownloadUtils derives from
                            // the record; a fresh download starts at 0.
                            startOffset = DownloadUtils.getResumeOffset(this.downloadInfo);
                        } else {
                            startOffset = 0;
                        }
                        DownloadChunk initialChunk = createInitialSegment(startOffset);
                        List<Segment> headers = buildHeaders(initialChunk);
                        // Connection source marker: 0 for a new source, 1 when a cached response
                        // from SourceRegistry is used, and 2 when openConnection takes a cached
                        // connection. Cached entries are looked up only for single-chunk records.
                        this.downloadInfo.setConnectionSource(0);
                        int desiredSegments = this.downloadInfo.getChunkCount();
                        if (desiredSegments == 1) {
                            ResumeResponse resumed = SourceRegistry.getInstance().findResponse(url, headers);
                            if (resumed != null) {
                                this.response = resumed;
                                this.downloadInfo.setConnectionSource(1);
                            }
                        }
                        // A prefetched response is tried when enabled and no earlier pass failed
                        // on one. A creation failure is kept as error detail, and the code falls
                        // back to openConnection.
                        if (this.response == null && !this.forceFallback && this.downloadInfo.isPrefetchEnabled()) {
                            try {
                                this.response = AppContextHolder.createResponseSource(url, headers);
                            } catch (Throwable t) {
                                this.downloadInfo.setErrorDetail(DownloadUtils.getThrowableDetail(t));
                            }
                        }
                        if (this.response == null) {
                            openConnection(url, headers);
                            handleResponse(this.connection, startOffset);
                        } else {
                            // Any failure while reading the prefetched response, including a
                            // MessageException restart request, switches this task to plain
                            // connections for good and repeats the probe on a new connection.
                            try {
                                handleResponse(this.response, startOffset);
                            } catch (Throwable t2) {
                                this.forceFallback = true;
                                openConnection(url, headers);
                                handleResponse(this.connection, startOffset);
                            }
                        }
                        if (!checkStopped()) {
                            long totalBytes = this.downloadInfo.getTotalBytes();
                            // Space is reserved using the total learned from the probe, before the
                            // segment count is decided.
                            checkLocalFile(totalBytes, this.downloadInfo.getTempPath(), this.downloadInfo.getTempName());
                            int desiredSegments2 = computeSegmentCount(totalBytes, restoredChunks);
                            if (!checkStopped()) {
                                if (desiredSegments2 <= 0) {
                                    throw new DownloadException(1032, StringDecryptor.decode(""));
                                }
                                // One segment reuses the probe connection, because openConnection
                                // returns early when one is open and opens one only if the probe
                                // used a prefetched response. Several segments close it unless the
                                // first worker may reuse it.
                                this.singleSegment = desiredSegments2 == 1;
                                if (this.singleSegment) {
                                    openConnection(url, headers);
                                    if (!checkStopped()) {
                                        startSingleSegment(initialChunk, this.connection);
                                    } else {
                                        return;
                                    }
                                } else {
                                    if (!this.downloadInfo.isReuseFirstConnection()) {
                                        releaseConnection();
                                    }
                                    if (!checkStopped()) {
                                        if (this.segmented) {
                                            verifySegments(desiredSegments2, restoredChunks);
                                        } else {
                                            splitSegments(totalBytes, desiredSegments2);
                                        }
                                    } else {
                                        return;
                                    }
                                }
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    // Leaving the loop here ends the pass; the outer finally then dispatches the
                    // resulting status.
                    return;
                } catch (DownloadException e2) {
                    DownloadLogger.warn(TAG, StringDecryptor.decode("") + e2);
                    if (this.status != TaskState.PAUSED) {
                        int errorCode = e2.getCode();
                        // 1025 (another record for the same target is known to the notifier) and
                        // 1009 (download disabled) come from checkDuplicateTask and end the task
                        // at once, without an error callback.
                        if (errorCode == 1025 || errorCode == 1009) {
                            this.status = TaskState.END_NOW;
                            return;
                        } else if (canRetry(e2)) {
                            if (DownloadUtils.needsReset(e2)) {
                                resetTaskState();
                            }
                            if (handleRetry(e2, 0L) == RetryResult.STOP) {
                                return;
                            }
                        } else {
                            handleError(e2);
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (MessageException e3) {
                    DownloadLogger.warn(TAG, StringDecryptor.decode("") + e3.getExtraMessage());
                    if (this.status != TaskState.PAUSED) {
                        if (this.retryCount != null) {
                            if (this.retryCount.get() > 0) {
                                this.downloadInfo.setRetryLeft(this.retryCount.decrementAndGet());
                                this.downloadInfo.setStatus(5);
                                continue;
                            } else if (this.downloadInfo.canResetRetryCount()) {
                                this.downloadInfo.setStatus(5);
                                this.retryCount.set(this.downloadInfo.getRetryCount());
                                this.downloadInfo.setRetryLeft(this.retryCount.get());
                            } else {
                                handleError(new DownloadException(1018, String.format(StringDecryptor.decode(""), String.valueOf(this.downloadInfo.getRetryCount()), e3.getExtraMessage())));
                                return;
                            }
                        } else {
                            handleError(new DownloadException(1043, StringDecryptor.decode("") + e3.getExtraMessage()));
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (Throwable t3) {
                    DownloadLogger.warn(TAG, StringDecryptor.decode("") + t3);
                    if (this.status != TaskState.PAUSED) {
                        handleError(new DownloadException(1045, t3));
                        return;
                    }
                    return;
                } finally {
                    releaseAll();
                }
            }
        } finally {
            finishDownload();
        }
    }

    /**
     * Closes a pass. dispatchStatus reports the status. If it returns false (retry reset, failed
     * validation, or an alarm that could not be set), loopAgain is set and run calls runDownload
     * again. Otherwise the task is marked not running and, unless paused or cancelled, removed
     * from the notifier. An exception from dispatchStatus is reported as an error and treated as
     * final.
     */
    private void finishDownload() {
        // Computed before dispatch, because dispatchStatus and handleError can change the status.
        boolean shouldNotify = this.status != TaskState.PAUSED && this.status != TaskState.CANCELED;
        boolean finished;
        boolean failed = false;
        try {
            finished = dispatchStatus();
        } catch (Exception e) {
            if (e instanceof DownloadException) {
                this.eventDispatcher.handleError((DownloadException) e);
            } else {
                this.eventDispatcher.handleError(new DownloadException(1046, e));
            }
            finished = true;
            failed = true;
        }
        if (finished || failed) {
            this.running.set(false);
            if (shouldNotify) {
                try {
                    DownloadNotifier4 notifier = AppContextHolder.getTaskNotifier();
                    if (notifier != null) {
                        notifier.removeTask(this);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    JsonSource monitor = this.taskWrapper.getJsonSource();
                    DownloadInfo downloadInfo = this.downloadInfo;
                    DownloadException downloadException = new DownloadException(1014, DownloadUtils.getErrorMessage(th, StringDecryptor.decode("")));
                    DownloadInfo downloadInfo2 = this.downloadInfo;
                    DownloadStatsReporter.report(monitor, downloadInfo, downloadException, downloadInfo2 != null ? downloadInfo2.getStatus() : 0);
                }
            }
            return;
        }
        this.loopAgain = true;
        DownloadLogger.debug(TAG, StringDecryptor.decode(""));
    }

    /**
     * Returns at once when a connection is already open, which is how the probe connection gets
     * reused. For single-chunk records a cached connection from SourceRegistry is preferred.
     * Restart-type and range errors during creation wipe local state and throw MessageException
     * through abortWithMessage; other failures go to throwDownloadError. The finally records the
     * HTTP status of the new connection through addSegment.
     */
    private void openConnection(String url, List<Segment> segments) throws DownloadException, MessageException {
        if (this.connection != null) {
            return;
        }
        CachedChunkSource source = null;
        if (this.downloadInfo.getChunkCount() == 1) {
            source = SourceRegistry.getInstance().findConnection(url, segments);
        }
        if (source != null) {
            addSegment(this.connection);
            this.downloadInfo.setConnectionSource(2);
            this.connection = source;
        } else {
            try {
                this.connection = AppContextHolder.createChunkSource(this.downloadInfo.getNetworkFlags(), this.downloadInfo.getRequestOptions(), url, segments);
            } catch (DownloadException e) {
                throw e;
            } catch (Throwable th) {
                if (DownloadUtils.isRestartError(th)) {
                    abortWithMessage("", StringDecryptor.decode(""));
                } else if (DownloadUtils.isRangeError(th)) {
                    abortWithMessage("", StringDecryptor.decode(""));
                } else {
                    DownloadUtils.throwDownloadError(th, StringDecryptor.decode(""));
                }
            } finally {
                addSegment(this.connection);
            }
        }
        // Callers get a non-null connection or the attempt fails with 1022.
        if (this.connection == null) {
            throw new DownloadException(1022, new IOException(StringDecryptor.decode("")));
        }
    }

    private void releaseResponse() {
        if (this.response != null) {
            this.response.release();
            this.response = null;
        }
    }

    private void releaseConnection() {
        if (this.connection != null) {
            this.connection.close();
            this.connection = null;
        }
    }

    /**
     * Runs after every attempt, and on pause or cancel when no single-segment worker exists. It
     * closes the response and then the connection, nulling each so the next attempt opens fresh
     * ones.
     */
    private void releaseAll() {
        releaseResponse();
        releaseConnection();
    }

    /**
     * Builds the probe chunk: thread id -1, start 0, and an open end (end offset 0 means up to the
     * total), with current and snapshot bytes at the resume offset. The value passed to
     * withTimeout is the number of bytes still missing: a total of 1000 and an offset of 400 give
     * 600.
     */
    private DownloadChunk createInitialSegment(long offset) {
        return new DownloadChunk.Builder(this.downloadInfo.getId()).withThreadId(-1).withStartOffset(0L).withSnapshotBytes(offset).withCurrentBytes(offset).withEndOffset(0L).withTimeout(this.downloadInfo.getTotalBytes() - offset).build();
    }

    /**
     * Request headers are built by DownloadUtils from the record's extra headers, its stored ETag
     * and the probe chunk.
     */
    private List<Segment> buildHeaders(DownloadChunk chunk) {
        return DownloadUtils.buildRangeHeaders(this.downloadInfo.getExtraHeaders(), this.downloadInfo.getETag(), chunk);
    }

    /**
     * Honours a pause or cancel that arrived before activeWorker existed: the record gets -2 or
     * -4, and the worker is paused or cancelled instead of started.
     */
    private void applyPendingStatus() throws DownloadException {
        if (this.activeWorker != null) {
            if (this.status == TaskState.CANCELED) {
                this.downloadInfo.setStatus(-4);
                this.activeWorker.cancel();
            } else if (this.status == TaskState.PAUSED) {
                this.downloadInfo.setStatus(-2);
                this.activeWorker.pause();
            } else {
                this.activeWorker.start();
            }
        }
    }

    private boolean isStopped() {
        return this.status == TaskState.CANCELED || this.status == TaskState.PAUSED;
    }

    /**
     * Stops on a PAUSED or CANCELED task state, or on a stored record status of -2. In the latter
     * case the task state is promoted to PAUSED, so later steps and finishDownload treat the task
     * as paused.
     */
    private boolean checkStopped() {
        if (isStopped() || this.downloadInfo.getStatus() == -2) {
            if (!isStopped()) {
                if (this.downloadInfo.getStatus() == -2) {
                    this.status = TaskState.PAUSED;
                } else if (this.downloadInfo.getStatus() == -4) {
                    this.status = TaskState.CANCELED;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Turns the final task state into one controller call and tells finishDownload whether the
     * task is over. RESET_RETRY reports a retryable error and asks for another pass. WAITING
     * returns quietly because the wait was already announced. RETRY_DELAY with unfinished segments
     * schedules the alarm. Any other state must pass validateProgress before onCompleted, and a
     * failed check asks for a fresh pass.
     */
    private boolean dispatchStatus() {
        TaskScheduler.getInstance().onTaskEnd();
        if (this.status == TaskState.ERROR) {
            this.eventDispatcher.handleError(this.lastError);
        } else if (this.status == TaskState.CANCELED) {
            this.eventDispatcher.onCanceled();
        } else if (this.status == TaskState.PAUSED) {
            this.eventDispatcher.onPaused();
        } else if (this.status == TaskState.END_NOW) {
            this.eventDispatcher.onEndNow();
        } else if (this.status == TaskState.FILE_EXISTS) {
            try {
                this.eventDispatcher.applyNewName(this.errorMessage);
            } catch (DownloadException e) {
                this.eventDispatcher.handleError(e);
            }
        } else if (this.status == TaskState.RESET_RETRY) {
            this.eventDispatcher.handleRetryableError(this.lastError, false);
            return false;
        } else if (this.status == TaskState.WAITING) {
            return true;
        } else {
            if (this.status == TaskState.RETRY_DELAY && !isAllSegmentsFinished()) {
                DownloadLogger.debug(TAG, StringDecryptor.decode(""));
                scheduleRetryAlarm();
                // True when the alarm was set. scheduleRetryAlarm drops the state to NONE on
                // failure, which makes finishDownload run another pass right away.
                return this.status == TaskState.RETRY_DELAY;
            }
            try {
                if (!validateProgress()) {
                    return false;
                }
                this.eventDispatcher.onCompleted();
                RetryScheduler.getInstance().onTaskCompleted();
            } catch (Throwable t) {
                handleError(new DownloadException(1008, DownloadUtils.getErrorMessage(t, StringDecryptor.decode(""))));
            }
        }
        return true;
    }

    /**
     * A single-chunk record is done when its byte counter is positive and equals the total. A
     * multi-chunk record needs more than one stored chunk, all present and finished.
     */
    private boolean isAllSegmentsFinished() {
        if (this.downloadInfo.getChunkCount() <= 1) {
            return this.downloadInfo.getCurBytes() > 0 && this.downloadInfo.getCurBytes() == this.downloadInfo.getTotalBytes();
        }
        List<DownloadChunk> existingChunks = this.dbHelper.getChunks(this.downloadInfo.getId());
        if (existingChunks == null || existingChunks.size() <= 1) {
            return false;
        }
        for (DownloadChunk chunk : existingChunks) {
            if (chunk == null || !chunk.isFinished()) {
                return false;
            }
        }
        return true;
    }

    /**
     * An unknown-length download adopts the bytes received as its total. Success needs at least
     * one byte, plus either the size check disabled or a positive total equal to the bytes
     * received. On failure the record, chunks and files are wiped and saved, so the next pass
     * starts from zero; 999 of 1000 bytes fails and restarts.
     */
    private boolean validateProgress() {
        if (this.downloadInfo.isExpectedLengthUnknown()) {
            this.downloadInfo.setTotalBytes(this.downloadInfo.getCurBytes());
        }
        if (this.downloadInfo.getCurBytes() > 0 && (this.downloadInfo.isIgnoreSizeCheck() || (this.downloadInfo.getTotalBytes() > 0 && this.downloadInfo.getCurBytes() == this.downloadInfo.getTotalBytes()))) {
            return true;
        }
        this.downloadInfo.setCheckState(CheckState.FAILED);
        this.downloadInfo.resetDownloadData();
        this.dbHelper.saveInfo(this.downloadInfo);
        this.dbHelper.clearChunks(this.downloadInfo.getId());
        DownloadUtils.deleteDownloadFiles(this.downloadInfo);
        return false;
    }

    /**
     * Arms a wakeup for DownloadHandleService after the policy delay. It uses elapsed-realtime
     * wakeup alarms (type 2), FLAG_ONE_SHOT, and the download id as request code, so each download
     * keeps its own pending intent. setExact is used from API 19, plain set below that. On success
     * the state becomes RETRY_DELAY and the waiting-retry status is saved; if no alarm could be
     * set, the state drops to NONE.
     */
    private void scheduleRetryAlarm() {
        long delay = getRetryDelay();
        try {
            Intent intent = new Intent(StringDecryptor.decode(""));
            intent.putExtra(StringDecryptor.decode(""), this.downloadInfo.getId());
            intent.setClass(AppContextHolder.getAppContext(), DownloadHandleService.class);
            if (Build.VERSION.SDK_INT >= 19) {
                this.alarmManager.setExact(2, SystemClock.elapsedRealtime() + delay, PendingIntent.getService(AppContextHolder.getAppContext(), this.downloadInfo.getId(), intent, 1073741824));
            } else {
                this.alarmManager.set(2, SystemClock.elapsedRealtime() + delay, PendingIntent.getService(AppContextHolder.getAppContext(), this.downloadInfo.getId(), intent, 1073741824));
            }
        } catch (Throwable t) {
            boolean success = false;
            // falls back to the inexact alarm when setExact is not available
            if (t instanceof NoSuchMethodError) {
                try {
                    Intent intent2 = new Intent(StringDecryptor.decode(""));
                    intent2.setClass(AppContextHolder.getAppContext(), DownloadHandleService.class);
                    intent2.putExtra(StringDecryptor.decode(""), this.downloadInfo.getId());
                    this.alarmManager.set(2, SystemClock.elapsedRealtime() + delay, PendingIntent.getService(AppContextHolder.getAppContext(), this.downloadInfo.getId(), intent2, 1073741824));
                    success = true;
                } catch (Throwable th) {
                }
            }
            if (!success) {
                this.status = TaskState.NONE;
                return;
            }
        }
        this.status = TaskState.RETRY_DELAY;
        this.downloadInfo.setRetryStatus(DownloadStatus.WAITING_RETRY);
        this.dbHelper.saveInfo(this.downloadInfo);
    }

    /**
     * Asks the retry policy for a delay from the record's retry-delay attempt and total counters.
     * A result of 0 or less disables delayed retries in shouldRetryLater and handleRetryWithTask.
     */
    private long getRetryDelay() {
        return this.retryPolicy.computeRetryDelay(this.downloadInfo.getRetryDelayAttempt(), this.downloadInfo.getRetryDelayTotal());
    }

    /**
     * Looks for another stored record for the same target under the id the current record resolves
     * to. A disabled download fails with 1009. If that other record is known to the notifier, this
     * task drops its own chunks and ends with 1025. Otherwise its chunks are taken, and the local
     * files and its chunk rows are deleted. If it is reusable, its progress is copied into this
     * record and its chunks are re-saved under the current id. A MessageException then restarts
     * the attempt with the adopted state.
     */
    private void checkDuplicateTask() throws MessageException, DownloadException {
        int currentId = this.downloadInfo.getId();
        int expectedId = AppContextHolder.resolveDownloadId(this.downloadInfo);
        if (this.downloadInfo.isDownloadDisabled()) {
            throw new DownloadException(1009, StringDecryptor.decode(""));
        }
        DownloadInfo existingRecord = this.dbHelper.getInfo(expectedId);
        if (existingRecord != null) {
            DownloadNotifier4 notifier = AppContextHolder.getTaskNotifier();
            if (notifier != null && existingRecord.getId() != currentId && existingRecord.isSameTarget(this.downloadInfo)) {
                if (notifier.isTaskNotified(existingRecord.getId())) {
                    this.dbHelper.removeChunks(currentId);
                    throw new DownloadException(1025, StringDecryptor.decode(""));
                }
                List<DownloadChunk> chunks = this.dbHelper.getChunks(expectedId);
                DownloadUtils.deleteDownloadFiles(this.downloadInfo);
                this.dbHelper.removeChunks(expectedId);
                if (existingRecord != null && existingRecord.canReuseRecord()) {
                    this.downloadInfo.copyFrom(existingRecord, false);
                    this.dbHelper.saveInfo(this.downloadInfo);
                    if (chunks != null) {
                        for (DownloadChunk chunk : chunks) {
                            chunk.setIndex(currentId);
                            this.dbHelper.saveChunk(chunk);
                        }
                    }
                    throw new MessageException(StringDecryptor.decode(""));
                }
            }
        }
    }

    /**
     * A resume must find exactly as many stored chunks as the chosen segment count; otherwise it
     * fails with 1033.
     */
    private void verifySegments(int expectedSegmentCount, List<DownloadChunk> chunks) throws DownloadException {
        if (chunks.size() != expectedSegmentCount) {
            throw new DownloadException(1033, new IllegalArgumentException());
        }
        scheduleSegments(chunks, this.downloadInfo.getTotalBytes());
    }

    /**
     * Splits the file into equal ranges, with the remainder going to the last one, whose end
     * offset 0 means up to the end. Example: 1000 bytes in 3 segments gives a size of 333 and
     * ranges 0-332, 333-665, and 666 onward (334 bytes). Chunks and the count are persisted before
     * scheduling, so a later resume can restore them through verifySegments.
     */
    private void splitSegments(long totalBytes, int segmentCount) throws DownloadException {
        long segmentSize = totalBytes / segmentCount;
        int downloadId = this.downloadInfo.getId();
        List<DownloadChunk> chunks = new ArrayList<>();
        long startPos = 0;
        for (int i = 0; i < segmentCount; i++) {
            long endPos = i == segmentCount - 1 ? 0L : (startPos + segmentSize) - 1;
            DownloadChunk chunk = new DownloadChunk.Builder(downloadId).withThreadId(i).withStartOffset(startPos).withSnapshotBytes(startPos).withCurrentBytes(startPos).withEndOffset(endPos).build();
            chunks.add(chunk);
            this.dbHelper.saveChunk(chunk);
            startPos += segmentSize;
        }
        this.downloadInfo.setChunkCount(segmentCount);
        this.dbHelper.updateSegmentCount(downloadId, segmentCount);
        scheduleSegments(chunks, totalBytes);
    }

    /**
     * Turns chunks into DownloadWorkers and runs them, returning once they are done or the task
     * stopped. A chunk's length is total minus start for an open end, else end minus start plus
     * one (333 for 333-665). Chunks with nothing left are skipped, and workers created while
     * paused or cancelled are handed that state instead of being run.
     */
    private void scheduleSegments(List<DownloadChunk> chunks, long totalBytes) throws DownloadException {
        for (DownloadChunk chunk : chunks) {
            if (chunk != null) {
                long chunkLength = chunk.getEndOffset() == 0 ? totalBytes - chunk.getStartOffset() : (chunk.getEndOffset() - chunk.getStartOffset()) + 1;
                if (chunkLength > 0) {
                    chunk.setTimeout(chunkLength);
                    // The probe connection goes to the chunk with index 0 only when reuse is
                    // enabled, the connection is still open, and either prefetch is off or a
                    // fallback was forced. Other chunks get workers built without a connection.
                    if (this.downloadInfo.isReuseFirstConnection() && this.connection != null && (!this.downloadInfo.isPrefetchEnabled() || this.forceFallback)) {
                        if (chunk.getChunkIndex() == 0) {
                            DownloadWorker worker = new DownloadWorker(chunk, this.taskWrapper, this.connection, this);
                            this.segmentTasks.add(worker);
                        } else if (chunk.getChunkIndex() > 0) {
                            DownloadWorker worker2 = new DownloadWorker(chunk, this.taskWrapper, this);
                            this.segmentTasks.add(worker2);
                        }
                    } else {
                        DownloadWorker worker3 = new DownloadWorker(chunk, this.taskWrapper, this);
                        this.segmentTasks.add(worker3);
                    }
                }
            }
        }
        // Flag 64 selects the mode in which this thread also does worker runs. Without it, the
        // workers are handed to FutureUtils.invokeAll and this thread only waits.
        if (FlagChecker.hasFlag(64)) {
            List<Runnable> tasks = new ArrayList<>(this.segmentTasks.size());
            for (DownloadWorker worker4 : this.segmentTasks) {
                if (this.status == TaskState.CANCELED) {
                    worker4.cancel();
                } else if (this.status == TaskState.PAUSED) {
                    worker4.pause();
                } else {
                    tasks.add(worker4);
                }
            }
            // the first worker runs on this thread, the rest are submitted to the pool
            Runnable inline = tasks.remove(0);
            try {
                List<Future> futures = FutureUtils.submitAll(tasks);
                Runnable task = inline;
                while (task != null) {
                    if (checkStopped()) {
                        return;
                    }
                    try {
                        task.run();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    // Keeps this thread busy with whatever FutureUtils.pollNext returns, checking
                    // for a stop before each run, until it returns null.
                    task = FutureUtils.pollNext(futures);
                }
                // Then blocks on every future not yet done; their failures are swallowed here.
                if (futures != null && !futures.isEmpty()) {
                    for (Future f : futures) {
                        if (f != null && !f.isDone()) {
                            try {
                                f.get();
                            } catch (Throwable th2) {
                            }
                        }
                    }
                }
            } catch (Throwable th3) {
            }
        } else {
            List<Callable<Object>> tasks2 = new ArrayList<>(this.segmentTasks.size());
            for (DownloadWorker worker5 : this.segmentTasks) {
                if (this.status == TaskState.CANCELED) {
                    worker5.cancel();
                } else if (this.status == TaskState.PAUSED) {
                    worker5.pause();
                } else {
                    tasks2.add(Executors.callable(worker5));
                }
            }
            if (checkStopped()) {
                return;
            }
            try {
                FutureUtils.invokeAll(tasks2);
            } catch (InterruptedException e) {
                throw new DownloadException(1020, e);
            }
        }
    }

    /**
     * Single-segment path. The count of 1 is stored in memory and in the database, so a later
     * resume stays single. activeWorker is published before applyPendingStatus, so pause and
     * cancel from other threads reach it.
     */
    private void startSingleSegment(DownloadChunk chunk, ChunkSource connection) throws DownloadException {
        chunk.setTimeout(this.downloadInfo.getTotalBytes() - chunk.getStartOffset());
        this.downloadInfo.setChunkCount(1);
        this.dbHelper.updateSegmentCount(this.downloadInfo.getId(), 1);
        this.activeWorker = new ChunkDownloader(this.downloadInfo, connection, chunk, this);
        applyPendingStatus();
    }

    /**
     * Segmentation needs a record, accepted ranges, a known length, and chunking not disabled. A
     * resume also needs a stored chunk count above 1, so a download begun as a single segment
     * resumes as one.
     */
    private boolean isSegmentable() {
        return this.downloadInfo != null && (!this.segmented || this.downloadInfo.getChunkCount() > 1) && !this.downloadInfo.isChunkDisabled() && this.acceptRanges && !this.lengthUnknown;
    }

    /**
     * Reserves the target length in the temp file before data arrives, by seeking a ChunkFile to
     * totalBytes. Before that it checks free space against the bytes still missing (total minus
     * the current file length). Unknown lengths skip all of this.
     */
    private void checkLocalFile(long totalBytes, String savePath, String fileName) throws DownloadException {
        if (DownloadUtils.isUnknownLength(totalBytes)) {
            return;
        }
        ChunkFile tmpFile = DownloadUtils.createTargetFile(savePath, fileName, -1);
        try {
            long localBytes = new File(savePath, fileName).length();
            long remaining = totalBytes - localBytes;
            long fileSize = DownloadUtils.getAvailableSpace(savePath);
            DownloadSettings settings = DownloadSettings.forId(this.downloadInfo.getId());
            boolean useRange = settings.getInt(StringDecryptor.decode(""), 0) == 1;
            // length to reserve when the full length cannot be reserved
            long fallbackLength = totalBytes;
            boolean valid = true;
            // Tolerant mode, chosen by a per-download setting: instead of failing when space is
            // short, it reserves what fits and arms nextOffset, so checkStorage re-checks space as
            // data arrives.
            if (useRange) {
                this.nextOffset = 0L;
                if (remaining <= 0) {
                    // A file already at or beyond the total says nothing useful about what is
                    // missing, so the byte counters give the missing bytes.
                    remaining = this.downloadInfo.getTotalBytes() - this.downloadInfo.getCurBytes();
                }
                if (fileSize < remaining) {
                    DownloadLogger.warn(TAG, StringDecryptor.decode("") + DownloadUtils.formatBytes(totalBytes) + StringDecryptor.decode("") + DownloadUtils.formatBytes(localBytes) + StringDecryptor.decode("") + DownloadUtils.formatBytes(remaining) + StringDecryptor.decode("") + DownloadUtils.formatBytes(fileSize) + StringDecryptor.decode(""));
                    // No free space at all fails with 1052, unless a second setting allows
                    // continuing. In that case valid is false and seek failures below are ignored.
                    if (fileSize <= 0) {
                        if (settings.getInt(StringDecryptor.decode(""), 0) != 1) {
                            throw new DownloadException(1052, StringDecryptor.decode("") + (fileSize == 0L ? StringDecryptor.decode("") : StringDecryptor.decode("")) + StringDecryptor.decode(""));
                        }
                        valid = false;
                    } else {
                        // Keeps rewindMb MiB (default 100) free. Example: 500 MiB free leaves 400
                        // MiB usable and sets nextOffset to current bytes plus 400 MiB. With 80
                        // MiB free the value goes negative and ByteRangeException is thrown.
                        int rewindMb = settings.getInt(StringDecryptor.decode(""), 100);
                        if (rewindMb > 0) {
                            long rewindBytes = fileSize - rewindMb * 1048576L;
                            DownloadLogger.warn(TAG, StringDecryptor.decode("") + rewindMb + StringDecryptor.decode("") + DownloadUtils.formatBytes(rewindBytes) + StringDecryptor.decode(""));
                            if (rewindBytes <= 0) {
                                throw new ByteRangeException(fileSize, remaining);
                            }
                            this.nextOffset = this.downloadInfo.getCurBytes() + rewindBytes;
                            fileSize = rewindBytes;
                        }
                        // Reserves only what fits when that is still short of the total: 400 MiB
                        // usable plus 100 MiB on disk reserves 500 MiB of a 2000 MiB file.
                        if (localBytes < totalBytes && fileSize + localBytes <= totalBytes) {
                            fallbackLength = fileSize + localBytes;
                        }
                    }
                }
            } else if (fileSize > 0) {
                if (fileSize < remaining) {
                    throw new ByteRangeException(fileSize, remaining);
                }
            } else {
                throw new DownloadException(1052, StringDecryptor.decode("") + (fileSize == 0L ? StringDecryptor.decode("") : StringDecryptor.decode("")) + StringDecryptor.decode(""));
            }
            // If reserving the full length fails, the smaller fallbackLength is tried only when it
            // lies strictly between the bytes on disk and the total. Otherwise the failure becomes
            // 1040, unless valid was cleared.
            try {
                tmpFile.seek(totalBytes);
            } catch (Throwable th) {
                DownloadLogger.error(TAG, StringDecryptor.decode("") + th + StringDecryptor.decode("") + valid);
                if (fallbackLength >= totalBytes || fallbackLength <= 0 || fallbackLength <= localBytes) {
                    if (valid) {
                        throw new DownloadException(1040, th);
                    }
                } else {
                    try {
                        tmpFile.seek(fallbackLength);
                    } catch (Throwable th2) {
                        DownloadLogger.error(TAG, StringDecryptor.decode("") + th2 + StringDecryptor.decode("") + valid);
                        if (valid) {
                            throw new DownloadException(1040, th2);
                        }
                    }
                }
            }
        } finally {
            if (tmpFile != null) {
                try {
                    tmpFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Called from checkStorage once downloaded bytes pass nextOffset; it sets the next checkpoint
     * or clears it. No measurable free space (a failed measurement counts as 0), or enough space
     * for the rest, turns the checks off. Otherwise the new checkpoint is current bytes plus free
     * space minus the rewindMb reserve plus 1 MiB: 400 MiB done, 150 MiB free and a 100 MiB
     * reserve give 451 MiB. If free space is within the reserve, checks stop and
     * ByteRangeException propagates out of checkStorage.
     */
    private void calcResumeOffset() throws DownloadException {
        long fileSize = 0;
        try {
            fileSize = DownloadUtils.getAvailableSpace(this.downloadInfo.getTempPath());
        } catch (DownloadException e) {
        }
        DownloadLogger.info(TAG, StringDecryptor.decode("") + DownloadUtils.formatBytes(fileSize) + StringDecryptor.decode(""));
        if (fileSize <= 0) {
            this.nextOffset = 0L;
            return;
        }
        long remaining = this.downloadInfo.getTotalBytes() - this.downloadInfo.getCurBytes();
        if (fileSize >= remaining) {
            this.nextOffset = 0L;
            return;
        }
        int rewindMb = DownloadSettings.forId(this.downloadInfo.getId()).getInt(StringDecryptor.decode(""), 100);
        if (rewindMb > 0) {
            long rewindBytes = fileSize - rewindMb * 1048576L;
            DownloadLogger.info(TAG, StringDecryptor.decode("") + rewindMb + StringDecryptor.decode("") + DownloadUtils.formatBytes(rewindBytes) + StringDecryptor.decode(""));
            if (rewindBytes <= 0) {
                this.nextOffset = 0L;
                throw new ByteRangeException(fileSize, remaining);
            }
            this.nextOffset = this.downloadInfo.getCurBytes() + (rewindBytes + 1048576L);
            return;
        }
        this.nextOffset = 0L;
    }

    /**
     * Fails before any network work when a permission the record requires is missing (1019), or
     * when the record reports the network as not allowed (ServiceBusyException).
     */
    private void checkConstraints() throws BaseDownloadException {
        if (this.downloadInfo.needsPermission() && !DownloadUtils.hasPermission(AppContextHolder.getAppContext(), StringDecryptor.decode(""))) {
            throw new BaseDownloadException(1019, String.format(StringDecryptor.decode(""), StringDecryptor.decode("")));
        } else if (!this.downloadInfo.isNetworkAllowed()) {
            throw new ServiceBusyException();
        }
    }

    /**
     * Requires a save path and a name, then creates the directory if it is missing. Errors: 1028
     * for no path, 1029 for no name, 1030 if mkdirs fails, 1031 if the path exists but is not a
     * directory.
     */
    private void ensureSaveDir() throws DownloadException {
        if (TextUtils.isEmpty(this.downloadInfo.getSavePath())) {
            throw new DownloadException(1028, StringDecryptor.decode(""));
        } else if (TextUtils.isEmpty(this.downloadInfo.getName())) {
            throw new DownloadException(1029, StringDecryptor.decode(""));
        } else {
            File dir = new File(this.downloadInfo.getSavePath());
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    throw new DownloadException(1030, StringDecryptor.decode(""));
                }
            } else if (!dir.isDirectory()) {
                throw new DownloadException(1031, StringDecryptor.decode(""));
            }
        }
    }

    /**
     * Decides whether the local partial data must be discarded. It does so for HTTP 412, for an
     * ETag that changed while the server serves ranges or the full body, and for 201 or 416 while
     * bytes already exist. For example, 416 with 500 bytes held gives true, while 416 with none
     * gives false.
     */
    private boolean shouldRetry(int statusCode, String currentETag, String newETag) {
        if (statusCode == 412) {
            return true;
        }
        if (!TextUtils.isEmpty(currentETag) && !TextUtils.isEmpty(newETag) && !currentETag.equals(newETag) && (this.fullContent || this.acceptRanges)) {
            return true;
        }
        return (statusCode == 201 || statusCode == 416) && this.downloadInfo.getCurBytes() > 0;
    }

    /**
     * Discards chunks and local files, leaves resume mode, stores the given ETag, and throws
     * MessageException, which runDownload turns into a counted restart from byte zero.
     */
    private void abortWithMessage(String newETag, String reason) throws MessageException {
        this.dbHelper.clearChunks(this.downloadInfo.getId());
        DownloadUtils.deleteDownloadFiles(this.downloadInfo);
        this.segmented = false;
        this.downloadInfo.setETag(newETag);
        this.dbHelper.saveInfo(this.downloadInfo);
        throw new MessageException(reason);
    }

    /**
     * Reads the probe reply and updates the record; a null reply is ignored. Headers are looked up
     * by names from StringDecryptor. Restart cases throw MessageException only when the reply is a
     * ChunkSource, and raise HttpStatusException or DownloadException otherwise. A usable reply
     * ends in saveTaskRecord with the total length, the ETag and the resolved name.
     */
    private void handleResponse(HttpResponse response, long offset) throws DownloadException, MessageException {
        if (response == null) {
            return;
        }
        try {
            int statusCode = response.getStatusCode();
            String contentRangeHeader = response.getHeader(StringDecryptor.decode(""));
            String serverFileName = response.getHeader(StringDecryptor.decode(""));
            // A server-supplied file name is kept only if none was recorded yet.
            if (TextUtils.isEmpty(this.downloadInfo.getServerFileName()) && !TextUtils.isEmpty(serverFileName)) {
                this.downloadInfo.setServerFileName(serverFileName);
            }
            this.acceptRanges = DownloadUtils.acceptsRanges(statusCode, contentRangeHeader);
            this.fullContent = DownloadUtils.isFullContentStatus(statusCode);
            this.downloadInfo.setSupportPartial(this.acceptRanges);
            String currentETag = this.downloadInfo.getETag();
            String newETag = response.getHeader(StringDecryptor.decode(""));
            if (shouldRetry(statusCode, currentETag, newETag)) {
                if (!(response instanceof ChunkSource)) {
                    throw new HttpStatusException(1002, statusCode, "");
                }
                // If the ETag did not change, the restart came from the status code, and an empty
                // ETag is stored.
                if (!TextUtils.isEmpty(currentETag) && currentETag.equals(newETag)) {
                    newETag = "";
                }
                abortWithMessage(newETag, StringDecryptor.decode(""));
            }
            // A reply that is neither a range nor a full body: 403 becomes 1047, which handleRetry
            // answers by asking the listener for backup URLs. Anything else becomes 1004, carrying
            // the code.
            if (!this.acceptRanges && !this.fullContent) {
                if (statusCode == 403) {
                    throw new DownloadException(1047, StringDecryptor.decode(""));
                }
                throw new HttpStatusException(1004, statusCode, StringDecryptor.decode("") + statusCode);
            } else if (this.fullContent && offset > 0) {
                if (!(response instanceof ChunkSource)) {
                    throw new DownloadException(1004, StringDecryptor.decode(""));
                }
                abortWithMessage("", StringDecryptor.decode(""));
            } else {
                long contentLength = DownloadUtils.getResponseLength(response);
                String resolvedName = "";
                if (TextUtils.isEmpty(this.downloadInfo.getName())) {
                    resolvedName = DownloadUtils.resolveFileName(response, this.downloadInfo.getOriginalUrl());
                }
                if (FlagChecker.hasFlag(8)) {
                    this.lengthUnknown = DownloadUtils.isContentLengthMissing(response);
                } else {
                    this.lengthUnknown = DownloadUtils.isUnknownLength(contentLength);
                }
                if (!this.lengthUnknown && contentLength == 0 && !(response instanceof ChunkSource)) {
                    throw new DownloadException(1004, "");
                }
                long totalLength = -1;
                if (!this.lengthUnknown) {
                    String contentEncoding = response.getHeader(StringDecryptor.decode(""));
                    // The total length is the reply's length plus the resume offset: 600 bytes
                    // from offset 400 gives 1000. With flag 2 and the header present, the header's
                    // parsed value is used instead. An unknown length keeps -1.
                    totalLength = (TextUtils.isEmpty(contentEncoding) || !FlagChecker.hasFlag(2)) ? contentLength + offset : DownloadUtils.parseLengthValue(contentEncoding);
                }
                if (checkStopped()) {
                    return;
                }
                this.eventDispatcher.saveTaskRecord(totalLength, newETag, resolvedName);
            }
        } catch (DownloadException e) {
            throw e;
        } catch (MessageException e2) {
            throw e2;
        } catch (Throwable th) {
            DownloadUtils.throwDownloadError(th, StringDecryptor.decode(""));
        }
    }

    public boolean isRunning() {
        return this.running.get();
    }

    /**
     * Returns 0 when the task was built without a record.
     */
    public int getDownloadId() {
        if (this.downloadInfo != null) {
            return this.downloadInfo.getId();
        }
        return 0;
    }

    public void startTask() {
        this.eventDispatcher.start();
    }

    /**
     * Takes the downloaded length on disk as the current bytes. Any bytes mean resume mode; none
     * means stale chunks and files are removed so the download starts clean.
     */
    private void initSegmentMode() {
        long downloadedBytes = DownloadUtils.getDownloadedLength(this.downloadInfo);
        this.downloadInfo.setCurBytes(downloadedBytes);
        this.segmented = downloadedBytes > 0;
        if (!this.segmented) {
            this.dbHelper.clearChunks(this.downloadInfo.getId());
            DownloadUtils.deleteDownloadFiles(this.downloadInfo);
        }
    }

    /**
     * Progress callback from workers. When a nextOffset checkpoint is armed and passed, free space
     * is re-measured first, which may throw ByteRangeException; the controller's addProgress
     * result is then returned.
     */
    @Override
    public boolean checkStorage(long length) throws DownloadException {
        if (this.nextOffset > 0 && this.downloadInfo.getCurBytes() > this.nextOffset) {
            calcResumeOffset();
        }
        return this.eventDispatcher.addProgress(length);
    }

    /**
     * In multi-segment mode a finished worker leaves segmentTasks under this object's lock, so
     * later pause and cancel calls skip it.
     */
    @Override
    public void onTaskFinished(DownloadWorker worker) {
        if (!this.singleSegment) {
            synchronized (this) {
                this.segmentTasks.remove(worker);
            }
        }
    }

    /**
     * Range-not-satisfiable errors are always retried, deleting partial files once in
     * single-segment mode. Otherwise, with no retries left, a retry is still allowed when the
     * record keeps retrying, or for a 1011 or SSL handshake failure when HTTPS degradation is
     * allowed. Any error that gets past those checks is retried unless it is a
     * BaseDownloadException.
     */
    @Override
    public boolean canRetry(DownloadException e) {
        if (DownloadUtils.isRangeNotSatisfiableError(e)) {
            if (this.singleSegment && !this.cleaned) {
                DownloadUtils.deleteDownloadFiles(this.downloadInfo);
                this.cleaned = true;
            }
            return true;
        }
        if ((this.retryCount == null || this.retryCount.get() <= 0) && !this.downloadInfo.isKeepRetrying() && (e == null || ((e.getCode() != 1011 && (e.getCause() == null || !(e.getCause() instanceof SSLHandshakeException))) || !this.downloadInfo.canHttpsDegrade()))) {
            return false;
        }
        return !(e instanceof BaseDownloadException);
    }

    /**
     * Records the error and cancels all segment workers; the error callback itself fires later,
     * from dispatchStatus.
     */
    @Override
    public void handleError(DownloadException e) {
        DownloadLogger.debug(TAG, StringDecryptor.decode("") + e.getMessage());
        this.status = TaskState.ERROR;
        this.lastError = e;
        notifyListeners();
    }

    /**
     * Same wipe as abortWithMessage, but without throwing; failures are only printed.
     */
    private void resetTaskState() {
        try {
            this.dbHelper.clearChunks(this.downloadInfo.getId());
            DownloadUtils.deleteDownloadFiles(this.downloadInfo);
            this.segmented = false;
            this.downloadInfo.setETag("");
            this.dbHelper.saveInfo(this.downloadInfo);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Flags the record as retry-scheduled, then calls markError with fromWorker false, which
     * always wipes local state.
     */
    @Override
    public void scheduleRetry(DownloadException e) {
        if (this.downloadInfo != null) {
            this.downloadInfo.setRetryScheduled(true);
        }
        markError(e, false);
    }

    /**
     * Moves the task to RESET_RETRY, so dispatchStatus reports a retryable error and requests a
     * new pass. From a worker, one retry is consumed and local state is kept while retries remain.
     * Otherwise, or when retries have run out, chunks and files are wiped.
     */
    @Override
    public void markError(DownloadException e, boolean fromWorker) {
        DownloadLogger.debug(TAG, StringDecryptor.decode(""));
        this.status = TaskState.RESET_RETRY;
        this.lastError = e;
        notifyListeners();
        if (!fromWorker || !handleRetryFailure(e)) {
            resetTaskState();
        }
    }

    /**
     * Cancels every segment worker, iterating a clone so onTaskFinished can remove entries
     * meanwhile; errors are only logged.
     */
    private void notifyListeners() {
        try {
            for (DownloadWorker task : (ArrayList<DownloadWorker>) this.segmentTasks.clone()) {
                if (task != null) {
                    task.cancel();
                }
            }
        } catch (Throwable t) {
            DownloadLogger.info(TAG, StringDecryptor.decode("") + t.toString());
        }
    }

    /**
     * Stores the backup URLs, telling the record whether the task is waiting, and asks the
     * notifier to refresh this download.
     */
    private void updateBackupUrls(List<String> list) {
        if (list != null && !list.isEmpty()) {
            this.downloadInfo.setBackupUrls(list, this.status == TaskState.WAITING);
            DownloadNotifier4 notifier = AppContextHolder.getTaskNotifier();
            if (notifier != null) {
                notifier.notifyTaskChanged(this.downloadInfo.getId());
            }
        }
    }

    /**
     * Called from the space-check completion callback; asks the notifier to refresh unless the
     * task has stopped.
     */
    private void notifyDownloadChanged() {
        if (!checkStopped()) {
            DownloadNotifier4 notifier = AppContextHolder.getTaskNotifier();
            if (notifier != null) {
                notifier.notifyTaskChanged(this.downloadInfo.getId());
            }
        }
    }

    /**
     * Worker-side retry for one chunk. Forbidden (1047) and space errors go through handleRetry.
     * Otherwise enqueueSeq is subtracted from the byte counter and a retry is consumed, returning
     * STOP when none remain. The controller is told about the chunk failure, and the worker thread
     * sleeps for the policy delay unless an alarm-based delay is active or delays are off.
     */
    @Override
    public RetryResult handleRetryWithTask(DownloadChunk chunk, DownloadException e, long enqueueSeq) {
        if (isStopped()) {
            return RetryResult.STOP;
        }
        if (e != null && (e.getCode() == 1047 || DownloadUtils.isInsufficientSpaceError(e))) {
            return handleRetry(e, enqueueSeq);
        }
        this.lastError = e;
        this.downloadInfo.addCurBytes(-enqueueSeq);
        this.dbHelper.saveInfo(this.downloadInfo);
        if (handleRetryFailure(e)) {
            return RetryResult.STOP;
        }
        this.eventDispatcher.handleSegmentFailure(chunk, e, this.status == TaskState.RETRY_DELAY);
        if (this.status != TaskState.RETRY_DELAY && this.downloadInfo.isRetryDelayEnabled()) {
            long backoffDelay = getRetryDelay();
            if (backoffDelay > 0) {
                DownloadLogger.info(TAG, StringDecryptor.decode("") + backoffDelay);
                try {
                    Thread.sleep(backoffDelay);
                } catch (Throwable t) {
                    DownloadLogger.warn(TAG, StringDecryptor.decode("") + t.getMessage());
                }
            }
        }
        return RetryResult.CONTINUE;
    }

    /**
     * Task-level retry. The byte counter is rolled back by enqueueSeq and saved even when the task
     * has stopped. 1047 may switch to backup URLs, space errors consult the LocalRangeChecker, and
     * other errors just consume a retry. Returns STOP when the task must end, wait, or wait for an
     * alarm, and CONTINUE when the caller may try again.
     */
    @Override
    public RetryResult handleRetry(DownloadException e, long enqueueSeq) {
        this.lastError = e;
        this.downloadInfo.addCurBytes(-enqueueSeq);
        this.dbHelper.saveInfo(this.downloadInfo);
        if (isStopped()) {
            return RetryResult.STOP;
        }
        boolean reported = false;
        if (e != null && e.getCode() == 1047) {
            // Without a listener, or once backup URLs have been used, 1047 is treated as a plain
            // retry.
            if (this.listener == null || this.downloadInfo.isBackupUrlUsed()) {
                if (handleRetryFailure(e)) {
                    return RetryResult.STOP;
                }
            } else {
                // The holder forwards any list the listener supplies to updateBackupUrls.
                AbstractFlagHolder result = new AbstractFlagHolder() {
                    @Override
                    public void setList(List<String> list) {
                        super.setList(list);
                        DownloadTask.this.updateBackupUrls(list);
                    }
                };
                boolean handled = this.listener.process(result);
                this.downloadInfo.markForceDelete();
                // A handled request with no URLs puts the task into WAITING. With URLs, the retry
                // counts as reported, which skips the delayed-retry check below. An unhandled
                // request falls through without consuming a retry.
                if (handled) {
                    if (!result.hasItems()) {
                        notifyListeners();
                        this.eventDispatcher.markAsWaiting();
                        this.status = TaskState.WAITING;
                        return RetryResult.STOP;
                    }
                    reported = true;
                }
            }
        } else if (!DownloadUtils.isInsufficientSpaceError(e)) {
            if (handleRetryFailure(e)) {
                return RetryResult.STOP;
            }
        } else {
            if (this.connectionChecker == null) {
                handleError(e);
                return RetryResult.STOP;
            }
            // The checker may call back at once or later. The check runs under this object's lock
            // and the callback takes the same lock, so a callback from another thread cannot run
            // until the decision below is made. A callback made during verifyLocalRange lets the
            // retry continue; a later one leaves the task WAITING and only triggers
            // notifyDownloadChanged.
            final AtomicBoolean completed = new AtomicBoolean(false);
            CompletionListener listener = new CompletionListener() {
                @Override
                public void onComplete() {
                    synchronized (DownloadTask.this) {
                        completed.set(true);
                        DownloadTask.this.notifyDownloadChanged();
                    }
                }
            };
            long rangeStart;
            long totalBytes;
            // A ByteRangeException supplies its own range to the checker; other space errors pass
            // -1 and the record's total.
            if (e instanceof ByteRangeException) {
                ByteRangeException rangeException = (ByteRangeException) e;
                rangeStart = rangeException.getRangeStart();
                totalBytes = rangeException.getRangeEnd();
            } else {
                totalBytes = this.downloadInfo.getTotalBytes();
                rangeStart = -1;
            }
            synchronized (this) {
                if (!this.connectionChecker.verifyLocalRange(rangeStart, totalBytes, listener)) {
                    if (this.status == TaskState.WAITING) {
                        return RetryResult.STOP;
                    }
                    handleError(e);
                    return RetryResult.STOP;
                }
                // Unless a per-download setting says otherwise, validateProgress runs here and may
                // wipe the data.
                if (!DownloadSettings.forId(this.downloadInfo.getId()).getFlagOr(StringDecryptor.decode(""), false)) {
                    validateProgress();
                }
                if (!completed.get()) {
                    if (this.status != TaskState.WAITING) {
                        this.status = TaskState.WAITING;
                        notifyListeners();
                        this.eventDispatcher.markAsWaiting();
                    }
                    return RetryResult.STOP;
                }
            }
            if (handleRetryFailure(e)) {
                return RetryResult.STOP;
            }
            reported = true;
        }
        // A retry not yet reported may become a delayed one. shouldRetryLater switches to
        // RETRY_DELAY and all segment workers are cancelled; the STOP returned then lets
        // dispatchStatus arm the alarm.
        if (!reported && shouldRetryLater()) {
            notifyListeners();
        }
        this.eventDispatcher.handleRetryableError(e, this.status == TaskState.RETRY_DELAY);
        return this.status == TaskState.RETRY_DELAY ? RetryResult.STOP : RetryResult.CONTINUE;
    }

    /**
     * Consumes one retry and returns true when the task must stop, the error having already been
     * recorded. An exhausted count is refilled from the backup count when allowed. For 1011 or SSL
     * handshake failures with HTTPS degradation allowed, it is refilled from the full count
     * instead. A refill is not itself decremented, and nothing is decremented while in
     * RETRY_DELAY. Example: a count of 2 becomes 1, with retryLeft set to 1.
     */
    private boolean handleRetryFailure(DownloadException e) {
        if (this.retryCount == null) {
            handleError(new DownloadException(1043, StringDecryptor.decode("") + e.getErrorMessage()));
            return true;
        }
        boolean reset = false;
        if (this.retryCount.get() <= 0) {
            if (this.downloadInfo.canResetRetryCount()) {
                this.retryCount.set(this.downloadInfo.getBackupRetryCount());
                this.downloadInfo.setRetryLeft(this.retryCount.get());
            } else if ((e != null && (e.getCode() == 1011 || (e.getCause() != null && (e.getCause() instanceof SSLHandshakeException)))) && this.downloadInfo.canHttpsDegrade()) {
                this.retryCount.set(this.downloadInfo.getRetryCount());
                this.downloadInfo.setRetryLeft(this.retryCount.get());
                this.downloadInfo.setHttpsDegraded(true);
            } else {
                handleError(new DownloadException(e.getCode(), String.format(StringDecryptor.decode(""), String.valueOf(this.retryCount), String.valueOf(this.downloadInfo.getRetryCount()), e.getErrorMessage())));
                return true;
            }
            reset = true;
        }
        if (this.status != TaskState.RETRY_DELAY && !reset) {
            this.downloadInfo.setRetryLeft(this.retryCount.decrementAndGet());
        }
        return false;
    }

    /**
     * Synchronized so two workers cannot claim the same sub-range. Returns null for fewer than two
     * chunks; otherwise scans the stored chunks in order and returns the first sub-range
     * stealSegment hands to threadId.
     */
    @Override
    public synchronized DownloadChunk getTask(int threadId) {
        if (this.downloadInfo.getChunkCount() < 2) {
            return null;
        }
        List<DownloadChunk> chunks = this.dbHelper.getChunks(this.downloadInfo.getId());
        if (chunks == null || chunks.isEmpty()) {
            return null;
        }
        for (int i = 0; i < chunks.size(); i++) {
            DownloadChunk chunk = chunks.get(i);
            if (chunk != null) {
                DownloadChunk task = stealSegment(chunk, threadId);
                if (task != null) {
                    return task;
                }
            }
        }
        return null;
    }

    /**
     * Records the HTTP status code and its message on the record; a failure reading them is
     * printed and ignored.
     */
    @Override
    public void addSegment(HttpResponse connection) {
        if (connection != null) {
            try {
                int statusCode = connection.getStatusCode();
                this.downloadInfo.setHttpStatusCode(statusCode);
                this.downloadInfo.setHttpStatusMessage(HttpStatusMessages.getMessage(statusCode));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * When the record allows splitting, a stealable chunk without sub-chunks and with more than
     * SizeLimits.MAX_SMALL_BYTES remaining is split, and the pieces are persisted. Sub-chunks are
     * then scanned from index 1. The first one with a negative index, or neither finished nor
     * assigned, is claimed for the requester in the database and in memory. Returns null when
     * nothing qualifies.
     */
    private DownloadChunk stealSegment(DownloadChunk target, int requesterId) {
        if (!target.isStealable()) {
            return null;
        }
        long remainingBytes = target.getRemainingBytes(true);
        DownloadLogger.debug(TAG, StringDecryptor.decode("") + remainingBytes + StringDecryptor.decode("") + requesterId);
        DownloadChunk victim = null;
        boolean isMulti = false;
        if (!target.hasSubChunks() && remainingBytes > SizeLimits.MAX_SMALL_BYTES && this.downloadInfo.canSplitChunk()) {
            List<DownloadChunk> splits = target.split(this.downloadInfo.getChunkCount(), this.downloadInfo.getTotalBytes());
            if (splits != null) {
                for (DownloadChunk split : splits) {
                    this.dbHelper.updateChunk(split);
                }
            }
            isMulti = true;
        } else if (target.hasSubChunks()) {
            isMulti = true;
        }
        if (isMulti && target.hasSubChunks()) {
            for (int i = 1; i < target.getSubChunks().size(); i++) {
                DownloadChunk subChunk = target.getSubChunks().get(i);
                if (subChunk != null) {
                    DownloadLogger.debug(TAG, StringDecryptor.decode("") + subChunk.getChunkIndex() + StringDecryptor.decode("") + subChunk.getStartOffset() + StringDecryptor.decode("") + subChunk.getCurrentOffset() + StringDecryptor.decode("") + subChunk.getContentLength());
                    if (subChunk.getChunkIndex() < 0 || (!subChunk.isFinished() && !subChunk.isAssigned())) {
                        victim = subChunk;
                        break;
                    }
                }
            }
            if (victim != null) {
                long currentOffset = target.getStartOffset();
                DownloadLogger.debug(TAG, StringDecryptor.decode("") + target.getChunkIndex() + StringDecryptor.decode("") + currentOffset + StringDecryptor.decode("") + requesterId + StringDecryptor.decode("") + victim.getChunkIndex());
                this.dbHelper.stealChunk(victim.getId(), victim.getChunkIndex(), victim.getStartBytes(), requesterId);
                victim.setThreadId(requesterId);
                victim.setEnded(true);
            }
            return victim;
        }
        return victim;
    }

    /**
     * Switches to RETRY_DELAY only when not already there, an AlarmManager exists, delays are
     * enabled, and the policy yields a positive delay. The caller then cancels the workers, and
     * dispatchStatus arms the alarm.
     */
    private boolean shouldRetryLater() {
        if (this.status != TaskState.RETRY_DELAY && this.alarmManager != null && this.downloadInfo.isRetryDelayEnabled() && getRetryDelay() > 0) {
            this.status = TaskState.RETRY_DELAY;
            return true;
        }
        return false;
    }

    /**
     * Chooses the retry-delay policy in order: the wrapper's, then one parsed from the record's
     * non-empty retry-delay config, then the global one.
     */
    private ProgressCalculator resolveRetryPolicy(DownloadBuilder2 taskWrapper) {
        ProgressCalculator policy = taskWrapper.getRetryPolicy();
        if (policy != null) {
            return policy;
        }
        DownloadInfo info = taskWrapper.getDownloadInfo();
        if (info != null) {
            String config = info.getRetryDelayConfig();
            if (!TextUtils.isEmpty(config)) {
                return new IndexedLongArray(config);
            }
        }
        return AppContextHolder.getRetryPolicy();
    }

    /**
     * Internal restart signal extending Throwable. handleResponse rethrows it unchanged, and
     * runDownload catches it separately to consume a retry and start the attempt again.
     */
    class MessageException extends Throwable {
        private String extraMessage;

        public MessageException(String extraMessage) {
            super(extraMessage);
            this.extraMessage = extraMessage;
        }

        public String getExtraMessage() {
            return this.extraMessage;
        }
    }
}
