/*
 * Downloads one update package into a local file for a DownloadTask and reports its status to a
 * Handler. run calls execute, which makes up to two attempts through download. Each attempt
 * validates the task, prepares the target file, finds a URL that answers, splits the file into one
 * or two byte ranges and submits a DownloadTaskRunner for each. It then waits on a shared lock
 * until the runners call back, then verifies and renames the file. A first attempt that fails
 * without a recoverable error can be retried in secure-only mode, and may switch a diff task to
 * the full package. The runners report back through onProgress, onError and onFinished, which stop
 * having any effect once run has set finished.
 */
package com.huawei.updatesdk.sdk.service.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.huawei.updatesdk.sdk.service.download.bean.DownloadProgress;
import com.huawei.updatesdk.sdk.service.download.bean.DownloadTask;
import com.huawei.updatesdk.sdk.service.download.bean.TimingInfo;
import com.huawei.updatesdk.sdk.service.network.NetworkManager;
import com.huawei.updatesdk.sdk.base.util.log.core.Logger;
import com.huawei.updatesdk.sdk.util.FileUtils;
import com.huawei.updatesdk.sdk.util.StringUtils2;
import com.huawei.updatesdk.sdk.network.info.NetworkState;
import com.huawei.updatesdk.service.deamon.download.DefaultDownloadCallback;

import app.telemetry.StringDecryptor;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Runnable that drives a single task and also acts as the callback target for the range runners it
 * starts, so runner threads and the worker thread share its fields.
 */
public class DownloadWorker implements DownloadCallback2, Runnable {
    /**
     * Creates the result for the target file and is told of outcomes; setStorage replaces it, so
     * any replacement must happen before run.
     */
    private DownloadCallback storage = new DefaultDownloadCallback();

    /**
     * Volatile because checkRunning clears it from the worker thread while waitForSegments reads
     * it in its loop; once false it never becomes true again.
     */
    private volatile boolean active = true;

    /**
     * Set only by download after the file has passed verification and been renamed, and reset at
     * the start of execute; run uses it to choose between the success and failure paths.
     */
    private boolean completed = false;

    /**
     * Percent already on disk when the ranges start; reportProgress uses it to report more often
     * during the first five percent of a session.
     */
    private int startProgress = 0;

    private int reportedProgress = 0;

    private long lastReportTime = 0L;

    private long lastBytes = 0L;

    /**
     * First error reported by any runner during the current attempt; download clears it before
     * each attempt, and onError never overwrites it.
     */
    private DownloadException failure = null;

    /**
     * Monitor used by waitForSegments to sleep and by wakeWaiters to wake it.
     */
    private Object lock = new byte[0];

    private DownloadTask task;

    private Handler handler;

    /**
     * Runners started by the current attempt; startSegments clears and refills it.
     */
    private List<DownloadTaskRunner> segments = new ArrayList();

    /**
     * Set whenever the partial file is discarded after a failure, so a second attempt counts as a
     * restart that may need the user's consent.
     */
    private boolean restartPending = false;

    /**
     * Set at the end of run; callbacks from runners that arrive later are ignored.
     */
    private boolean finished = false;

    /**
     * Set after a redirect to a secure URL from a non-secure attempt, a checksum mismatch, or a
     * runner error 106 or 122; execute turns it into the manager-wide paused flag.
     */
    private boolean fallbackUsed = false;

    /**
     * True only if no range had any bytes downloaded when its runner was started, meaning the file
     * was fetched from scratch.
     */
    private boolean allSegmentsEmpty = false;

    private TimingInfo timing = new TimingInfo();

    /**
     * Attempt number, 1 or 2; it appears only in log lines and the size error message.
     */
    private int stage = 0;

    /**
     * The actual URL is cleared so shouldUseAlternate cannot be misled by a URL kept from an
     * earlier run of the same task.
     */
    public DownloadWorker(DownloadTask downloadTask, Handler handler) {
        this.task = downloadTask;
        downloadTask.setActualUrl(null);
        this.handler = handler;
    }

    /**
     * Blocks until every started runner reports paused, the task is cancelled, or the worker is
     * deactivated, waking every 400 ms even if nobody calls wakeWaiters. With no runners,
     * allSegmentsPaused is true and this returns at once.
     */
    private void waitForSegments() {
        synchronized (this.lock) {
            while (!allSegmentsPaused() && !this.task.canceled && this.active) {
                try {
                    // The timed wait lets the loop see a cancel even if no runner ever calls
                    // onFinished or onError.
                    this.lock.wait(400L);
                } catch (InterruptedException interruptedException) {
                    Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }
        }
        Logger.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }

    /**
     * Sends status as the message code with the task as its object, without changing the task's
     * own status; used for prompts such as 9 and 10.
     */
    private void sendStatus(int status) {
        if (this.handler != null) {
            Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + this.task.canceled + StringDecryptor.decode("") + this.task.interruptReason + StringDecryptor.decode("") + status + StringDecryptor.decode("") + this.task.getProgress());
            Handler handler = this.handler;
            handler.sendMessage(handler.obtainMessage(status, this.task));
        }
    }

    /**
     * Makes the file readable by all users, not only its owner; a failure is only logged.
     */
    private void makeReadable(File file) {
        if (!file.setReadable(true, false))
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }

    /**
     * Tries the candidate URLs in order and stops at the first that answers 200 or a usable 302,
     * recording the URL in the task. Any other code, a null connection or a failed read of the
     * code moves on to the next URL. When every candidate fails, error 119 is thrown.
     */
    private void connect(boolean secureOnly) throws DownloadException {
        Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + secureOnly + StringDecryptor.decode("") + this.task.getName());
        ArrayList<String> urls = new ArrayList();
        // The list can be empty in secure-only mode when the cache has no starting host; the loop
        // is then skipped and 119 is thrown at once.
        collectUrls(secureOnly, urls);
        this.timing.setConnectStartTime(System.currentTimeMillis());
        Iterator<String> iterator = urls.iterator();
        HttpURLConnection httpURLConnection = null;
        while (iterator.hasNext()) {
            String url = iterator.next();
            Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + url);
            try {
                // Cleared for each candidate so a failed candidate leaves no stale URL behind.
                this.task.setActualUrl(null);
                Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + this.task.getName());
                httpURLConnection = openConnection(url);
                // Lets a cancel during the connection retries end the whole attempt instead of
                // moving on to the next URL.
                checkRunning();
                if (httpURLConnection == null) {
                    Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    continue;
                }
                int responseCode;
                try {
                    responseCode = httpURLConnection.getResponseCode();
                } catch (IOException iOException) {
                    Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + iOException.getMessage());
                    continue;
                }
                if (responseCode == -1) {
                    Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    continue;
                }
                Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + responseCode);
                // A 302 counts only if handleRedirect accepts the target header; otherwise the
                // loop moves on to the next URL.
                if (responseCode == 302 && handleRedirect(httpURLConnection)) {
                    this.timing.setConnectEndTime(System.currentTimeMillis());
                    // A non-secure attempt must not follow a redirect to a secure URL. The URL is
                    // cleared and the loop ends, so the method throws 119, and with no actual URL,
                    // execute's shouldUseAlternate later starts a secure-only second attempt.
                    if (!secureOnly && isHttps(this.task.getActualUrl())) {
                        this.task.setActualUrl(null);
                        this.fallbackUsed = true;
                        break;
                    }
                    Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + this.task.getName());
                    return;
                }
                // Only the 200 path sets the candidate itself as the actual URL; the redirect path
                // keeps the target chosen by handleRedirect.
                if (responseCode == 200) {
                    this.task.setActualUrl(url);
                    Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + this.task.getName() + StringDecryptor.decode("") + url);
                    this.timing.setConnectEndTime(System.currentTimeMillis());
                    return;
                }
            } finally {
                // Each connection serves only to probe the URL and is disconnected in every case;
                // the runners open their own.
                if (httpURLConnection != null)
                    httpURLConnection.disconnect();
            }
        }
        // The task's future is cleared before the failure is reported.
        this.task.setFuture(null);
        Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + this.task.getName());
        this.timing.setConnectEndTime(System.currentTimeMillis());
        StringBuffer stringBuffer = (new StringBuffer()).append(StringDecryptor.decode("")).append(this.task.getUrl()).append(StringDecryptor.decode(""));
        throw new DownloadException(119, stringBuffer.toString());
    }

    /**
     * Fills urls with the candidates for connect. In normal mode the task URL comes first,
     * followed by the task's path placed on each cached host that is not secure, with duplicates
     * skipped. In secure-only mode there is at most one entry: the task URL if it is already
     * secure, otherwise its path on the cache's starting host.
     */
    private void collectUrls(boolean secureOnly, List<String> urls) {
        if (!secureOnly) {
            List<String> list = DownloadUrlCache.getInstance().getUrls();
            urls.add(this.task.getUrl());
            for (String host : list) {
                String resolved = DownloadUrlCache.resolveUrlPath(this.task.getUrl(), host);
                // Secure hosts are left out of the normal list; a secure URL is reached only
                // through secure-only mode.
                if (!isHttps(host) && !urls.contains(resolved))
                    urls.add(resolved);
            }
        } else if (isHttps(this.task.getUrl())) {
            urls.add(this.task.getUrl());
        } else {
            // Null when the cache has no starting host, which leaves the list empty.
            String host = DownloadUrlCache.getInstance().findStartingUrl();
            if (host != null)
                urls.add(DownloadUrlCache.resolveUrlPath(this.task.getUrl(), host));
        }
    }

    /**
     * Accepts a redirect only if the target header is present and parses as a URL. It then stores
     * the target as the actual URL, sets the protocol type to 2 for secure or 1 otherwise, and
     * sets the domain type to 1 only when the target contains a marker and its host passes
     * matches2.
     */
    private boolean handleRedirect(HttpURLConnection httpURLConnection) {
        String location = httpURLConnection.getHeaderField(StringDecryptor.decode(""));
        if (StringUtils2.isBlank(location)) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        try {
            // Reset first so a rejected or unmatched target never keeps the domain type of an
            // earlier redirect.
            this.task.setDomainType(0);
            URL url = new URL(location);
            if (location.indexOf(StringDecryptor.decode("")) != -1 && StringUtils2.matches2(url.getHost()))
                this.task.setDomainType(1);
        } catch (MalformedURLException malformedURLException) {
            Logger.logException(StringDecryptor.decode(""), StringDecryptor.decode(""), malformedURLException);
            return false;
        }
        this.task.setActualUrl(location);
        this.task.setProtocolType(isHttps(this.task.getActualUrl()) ? 2 : 1);
        Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + this.task.getDomainType() + StringDecryptor.decode("") + this.task.getProtocolType() + StringDecryptor.decode("") + location);
        return true;
    }

    /**
     * Turns an exception that escaped execute into a final status. Cancel codes 104 and 105 take
     * their status from the stop reason, and any other code gives 5. Code 121 (the storage could
     * not create a result) instead gives 6 and a second round-trip through the storage. Runners
     * are always cancelled first, and the status is always sent.
     */
    private void handleError(DownloadException downloadException) {
        cancelSegments();
        if (downloadException.getErrorCode() == 104 || downloadException.getErrorCode() == 105) {
            setErrorStatus();
        } else {
            this.task.setStatus(5);
            if (downloadException.getErrorCode() == 121) {
                this.task.setStatus(6);
                DownloadCallback.DownloadResult downloadResult = this.storage.createResult(this.task);
                this.storage.onResult(this.task, downloadResult);
            }
        }
        // Status 6 keeps the partial file, so the downloaded size is brought up to date before it
        // is reported.
        if (this.task.getStatus() == 6)
            updateDownloaded();
        notifyProgress();
    }

    /**
     * One attempt. Steps run in a fixed order because each one uses what the previous one set: the
     * file path, the actual URL, the range list and then the runners. Any DownloadException is
     * recorded in the task's error info and is rethrown only if isRecoverable accepts its code.
     * Any other code, such as 118 from verification, returns normally and leaves completed false,
     * so execute can make a second attempt.
     */
    private void download(boolean secureOnly) throws DownloadException {
        this.timing.setTaskStartTime(System.currentTimeMillis());
        Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + this.task.getName());
        // Cleared so an error from a previous attempt's runners cannot fail this one.
        this.failure = null;
        try {
            validateTask();
            prepareFile();
            checkNetwork();
            connect(secureOnly);
            splitSegments();
            restoreProgress();
            startSegments();
            waitForSegments();
            // A cancel during the wait ends the attempt here, before any file checks.
            checkRunning();
            updateDownloaded();
            // With every runner done, the file is checked and renamed. If some are not done and no
            // error was recorded (for example, they paused), the method just returns with
            // completed false.
            if (allSegmentsDone()) {
                reportProgress(true);
                verifyFile();
                finishFile();
                this.completed = true;
                this.task.getStatistics().setEndTime(System.currentTimeMillis());
                // A file that had any bytes before this session is marked as resumed in the
                // statistics.
                if (!this.task.getStatistics().isResumed() && !this.allSegmentsEmpty)
                    this.task.getStatistics().setResumed(true);
                Logger.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
            } else if (this.failure != null) {
                // Errors 106 and 122 make the manager prefer secure mode later, and 122 also
                // discards the partial file so the next attempt starts from zero.
                if (this.failure.getErrorCode() == 106 || this.failure.getErrorCode() == 122) {
                    this.fallbackUsed = true;
                    if (this.failure.getErrorCode() == 122) {
                        resetTask();
                        this.restartPending = true;
                    }
                }
                // Thrown inside the try, so it is caught just below and passes through the same
                // recoverable filter as the other errors.
                throw this.failure;
            }
        } catch (DownloadException downloadException) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + downloadException.getErrorCode() + StringDecryptor.decode("") + downloadException.getErrorMessage());
            this.task.getErrorInfo().code = downloadException.getErrorCode();
            this.task.getErrorInfo().message = downloadException.getErrorMessage();
            if (isRecoverable(downloadException))
                throw downloadException;
        } catch (Throwable throwable) {
            // Any other throwable is recorded as code 111 and is never rethrown.
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + throwable.getMessage());
            this.task.getErrorInfo().code = 111;
            this.task.getErrorInfo().message = throwable.getMessage();
        }
    }

    /**
     * Lower-cases with the default locale and checks for a fixed scheme prefix; null is false.
     */
    static boolean isHttps(String url) {
        return (url == null) ? false : url.toLowerCase(Locale.getDefault()).startsWith(StringDecryptor.decode(""));
    }

    /**
     * Opens and connects one URL, retrying only on a socket timeout with a growing pause: the
     * first timeout waits 2000 ms, the second 4000 ms, and the third returns null. Any other
     * failure returns null at once, and a cancel throws through checkRunning.
     */
    private HttpURLConnection openConnection(String url) throws DownloadException {
        int timeouts = 0;
        long delay = 0L;
        while (true) {
            checkRunning();
            // Before sleeping, the network state is recorded and a cancel is checked, so a
            // cancelled task does not sleep first.
            if (delay > 0L) {
                checkNetwork();
                checkRunning();
                try {
                    Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + delay);
                    Thread.sleep(delay);
                } catch (InterruptedException interruptedException) {
                    Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }
            checkRunning();
            Exception failureCause;
            try {
                HttpConnector httpConnector = HttpConnector.getInstance();
                DownloadTask downloadTask = this.task;
                HttpURLConnection httpURLConnection = httpConnector.openConnection(url, false);
                HttpConnector.ConnectResult connectResult = HttpConnector.connectWithTimeout(downloadTask, httpURLConnection, true);
                if (connectResult.isSuccess())
                    return httpURLConnection;
                Exception exception = connectResult.getException();
                if (exception != null && exception instanceof SocketTimeoutException) {
                    timeouts++;
                    delay = 2000L * timeouts;
                    // Because of the counter check there are at most three connection attempts per
                    // URL.
                    if (timeouts < 3)
                        continue;
                }
                return null;
            } catch (IOException iOException) {
                failureCause = iOException;
            } catch (Exception exception) {
                failureCause = exception;
            }
            Logger.logException(StringDecryptor.decode(""), StringDecryptor.decode(""), failureCause);
            return null;
        }
    }

    /**
     * Sums the bytes of all ranges and reports only when the whole percent has risen. The rise
     * must also have waited long enough (800 ms while within 5 points of startProgress, 1500 ms
     * after that), or jumped by at least 10 points, or force is set. Example: with 10,000,000
     * bytes, 3,000,000 done and startProgress 28, percent is 30, the interval is 800 ms, and a
     * rise from 29 to 30 is sent once 800 ms have passed.
     */
    private void reportProgress(boolean force) {
        long now = System.currentTimeMillis();
        long fileSize = this.task.getFileSize();
        long downloaded = 0L;
        for (DownloadProgress downloadProgress : this.task.getProgressList())
            downloaded += downloadProgress.getDownloaded();
        int percent = (int)((double) downloaded / fileSize * 100.0D);
        int interval = (percent - this.startProgress < 5) ? 800 : 1500;
        // Even with force, nothing is sent unless the percent has increased.
        if (percent - this.reportedProgress > 0 && (now - this.lastReportTime >= interval || percent - this.reportedProgress >= 10 || force)) {
            double seconds = (now - this.lastReportTime) / 1000.0D;
            // Speed is bytes per second since the last report. Example: 500,000 new bytes over 1.6
            // s gives 312,500.
            this.task.setSpeed((int)((downloaded - this.lastBytes) / seconds));
            this.task.setProgress(percent);
            this.task.setDownloadedSize(downloaded);
            this.task.setStatus(2);
            notifyProgress();
            this.lastReportTime = now;
            this.lastBytes = downloaded;
            this.reportedProgress = percent;
        }
    }

    /**
     * Only these codes are passed up from download to run. Every other code leaves download
     * normally, so execute can still try its second attempt.
     */
    private boolean isRecoverable(DownloadException downloadException) {
        int code = downloadException.getErrorCode();
        return (code == 100 || code == 102 || code == 104 || code == 105 || code == 121 || code == 117);
    }

    /**
     * Asks the storage for a result giving the target directory, then creates the download file in
     * it. Failing storage gives 121 and a failing file gives 102; both are codes that download
     * rethrows.
     */
    private boolean prepareFile() throws DownloadException {
        Logger.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
        DownloadCallback.DownloadResult downloadResult = this.storage.createResult(this.task);
        if (!downloadResult.isSuccessful()) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
            throw new DownloadException(121, StringDecryptor.decode(""));
        }
        if (!createTargetFile(downloadResult.getDirectory())) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
            throw new DownloadException(102, StringDecryptor.decode(""));
        }
        return true;
    }

    /**
     * Makes sure the subfolder exists and chooses the file to create. A task without a file path
     * gets a random UUID name with a suffix that depends on whether the task is a diff. A task
     * whose file path exists keeps that file and its bytes. A task whose path is missing gets its
     * own file name, created fresh. A newly created file resets the downloaded size to zero.
     */
    private boolean createTargetFile(String directory) {
        File file = new File(directory, StringDecryptor.decode(""));
        if (!file.exists() || !file.isDirectory())
            if (!file.mkdirs())
                return false;
        String fileName = StringUtils2.isBlank(this.task.getFilePath()) ? (UUID.randomUUID().toString() + (this.task.isDiff() ? StringDecryptor.decode("") : StringDecryptor.decode(""))) : (new File(this.task.getFilePath())).exists() ? null : this.task.getFileName();
        // an existing download file is reused as it is
        if (fileName == null)
            return true;
        file = new File(file, fileName);
        // An old file with the same name is removed so the download starts empty; if it cannot be
        // removed, the step fails.
        if (file.exists() && !file.delete()) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        try {
            if (file.createNewFile()) {
                this.task.setFilePath(file.getAbsolutePath());
                this.task.setDownloadedSize(0L);
                return true;
            }
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (IOException iOException) {
            Logger.logException(StringDecryptor.decode(""), StringDecryptor.decode("") + this.task.getFilePath() + StringDecryptor.decode(""), iOException);
        }
        return false;
    }

    /**
     * Checks the finished file before it is renamed. A length that differs from the expected size
     * gives 118, as does a hash mismatch, which also sets fallbackUsed. An I/O error gives 123.
     * Any failure discards the file and marks a restart before throwing; none of these codes is
     * recoverable, so download swallows them and execute may try again.
     */
    private void verifyFile() throws DownloadException {
        checkRunning();
        Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + this.task.getName());
        boolean verified = true;
        int errorCode = 118;
        String message = "";
        DownloadFileAccess fileAccess = null;
        try {
            fileAccess = new DownloadFileAccess(this.task.getFilePath(), StringDecryptor.decode(""));
            long length = fileAccess.length();
            long expectedSize = this.task.getFileSize();
            if (length != expectedSize) {
                verified = false;
                message = StringDecryptor.decode("") + StringDecryptor.decode("") + this.task.getName() + StringDecryptor.decode("") + fileAccess.length() + StringDecryptor.decode("") + this.task.getFileSize() + StringDecryptor.decode("") + (StringUtils2.isBlank(this.task.getActualUrl()) ? StringDecryptor.decode("") : this.task.getActualUrl()) + StringDecryptor.decode("");
            } else if (!verifyChecksum()) {
                verified = false;
                message = StringDecryptor.decode("") + StringDecryptor.decode("") + this.task.getName() + StringDecryptor.decode("") + (StringUtils2.isBlank(this.task.getActualUrl()) ? StringDecryptor.decode("") : this.task.getActualUrl()) + StringDecryptor.decode("");
                this.fallbackUsed = true;
            } else {
                Logger.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
        } catch (IOException iOException) {
            Logger.logException(StringDecryptor.decode(""), StringDecryptor.decode(""), iOException);
            errorCode = 123;
            verified = false;
            message = iOException.getMessage();
        } catch (IllegalArgumentException illegalArgumentException) {
            // Keeps code 118 with an empty message.
            verified = false;
            Logger.logException(StringDecryptor.decode(""), StringDecryptor.decode(""), illegalArgumentException);
        } finally {
            // The file handle is closed on every path before the result is acted on.
            FileUtils.closeQuietly(fileAccess);
        }
        if (!verified) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + message);
            resetTask();
            this.restartPending = true;
            throw new DownloadException(errorCode, message);
        }
    }

    /**
     * Compares the file digest with the task hash without regard to case. A task with a blank hash
     * passes with only a warning, so only the size check protects it.
     */
    private boolean verifyChecksum() {
        String expectedHash = this.task.getHash();
        if (!StringUtils2.isBlank(expectedHash)) {
            if (!expectedHash.equalsIgnoreCase(FileUtils.fileDigest(this.task.getFilePath(), StringDecryptor.decode("")))) {
                Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return false;
            }
            Logger.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } else {
            Logger.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        return true;
    }

    /**
     * Rejects a task whose URL is blank or does not parse, or whose file size is zero or less,
     * always with code 100. The size check also protects the percent divisions in restoreProgress
     * and reportProgress from dividing by zero.
     */
    private void validateTask() throws DownloadException {
        if (StringUtils2.isBlank(this.task.getUrl())) {
            String message = StringDecryptor.decode("");
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + message);
            throw new DownloadException(100, message);
        }
        try {
            new URL(this.task.getUrl());
        } catch (MalformedURLException malformedURLException) {
            String message = StringDecryptor.decode("") + this.task.getUrl();
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + message);
            throw new DownloadException(100, message);
        }
        if (this.task.getFileSize() <= 0L) {
            String message = StringDecryptor.decode("");
            String details = StringDecryptor.decode("") + this.task.getFileSize() + StringDecryptor.decode("") + this.task.getFullFileSize() + StringDecryptor.decode("") + StringUtils2.isBlank(this.task.getDiffHash()) + StringDecryptor.decode("") + this.task.getVersionName() + StringDecryptor.decode("") + this.stage + StringDecryptor.decode("");
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + message + details);
            throw new DownloadException(100, message + details);
        }
    }

    /**
     * Renames the downloaded file to the task's file name in the folder that getParentDir gives.
     * If the rename fails, the file stays where it is under its current name; either way it is
     * made readable and the path that exists is stored. A missing file gives 120 after the task is
     * reset.
     */
    private void finishFile() throws DownloadException {
        Logger.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
        String message = StringDecryptor.decode("");
        File file = new File(this.task.getFilePath());
        boolean exists = false;
        int errorCode;
        // getParentDir can move up one folder level, so the final file can sit outside the
        // download subfolder.
        String targetPath = getParentDir(this.task.getFilePath()) + this.task.getFileName();
        if (file.exists()) {
            exists = true;
            File targetFile = new File(targetPath);
            if (!file.renameTo(targetFile)) {
                targetPath = file.getAbsolutePath();
                makeReadable(file);
            } else {
                makeReadable(targetFile);
            }
            this.task.setFilePath(targetPath);
            errorCode = 111;
        } else {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + this.task.getName());
            errorCode = 120;
            message = StringDecryptor.decode("");
        }
        Logger.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
        if (!exists) {
            resetTask();
            this.restartPending = true;
            throw new DownloadException(errorCode, message);
        }
    }

    /**
     * Sends status 10 once for a pending restart, but only when the task is auto-confirmed or the
     * user has confirmed; the flag is then cleared so it is not sent again.
     */
    private void notifyResumed() {
        if (this.restartPending && (this.task.isAutoConfirmed() || (this.task.hasUserResponse() && this.task.isUserConfirmed()))) {
            Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + this.task.getName());
            sendStatus(10);
            this.restartPending = false;
        }
    }

    /**
     * Sends status 9, then polls every 100 ms for up to five seconds. It returns true only on
     * confirmation, marks the task declined on refusal, and returns false on refusal or time-out.
     * A cancel throws through checkRunning.
     */
    private boolean waitForNetwork() throws DownloadException {
        sendStatus(9);
        Long startTime = Long.valueOf(System.currentTimeMillis());
        // waits up to five seconds for the user's answer
        while (System.currentTimeMillis() < startTime.longValue() + 5000L) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException interruptedException) {
                Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
            checkRunning();
            if (!this.task.hasUserResponse())
                continue;
            if (this.task.isUserConfirmed())
                return true;
            this.task.setDeclined(true);
            break;
        }
        return false;
    }

    /**
     * Only records a network error flag on the task when a context exists and reports no
     * connection; it never throws and never stops the download.
     */
    private void checkNetwork() {
        Context context = NetworkManager.getInstance().getContext();
        if (context != null && !NetworkState.isNetworkConnected(context)) {
            Logger.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
            this.task.setErrorFlag(true, 2);
        }
    }

    /**
     * First attempt, then an optional second. The first runs secure-only when the original URL is
     * secure, when a task that is not auto-confirmed finds the manager paused, or when the task
     * forces it. A second attempt runs only if the first did not complete, shouldUseAlternate
     * agrees, a diff task has a full URL, and either no restart is pending or consent is given.
     */
    private void execute() throws DownloadException {
        boolean secureOnly;
        Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + this.task.getName());
        this.completed = false;
        this.task.setStatus(1);
        notifyProgress();
        // The URL is restored from the original each run, because a second attempt rewrites it.
        this.task.setUrl(this.task.getOriginalUrl());
        if (isHttps(this.task.getUrl())) {
            secureOnly = true;
        } else if (!this.task.isAutoConfirmed() && DownloadManager2.getInstance().isPaused()) {
            secureOnly = true;
        } else {
            secureOnly = false;
        }
        if (this.task.isForceHttps())
            secureOnly = true;
        this.stage = 1;
        // Recoverable errors leave execute from here, so no second attempt is made for them.
        download(secureOnly);
        logStats();
        if (this.fallbackUsed) {
            Logger.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            // Makes later tasks that are not auto-confirmed start in secure-only mode.
            DownloadManager2.getInstance().setPaused(true);
            this.fallbackUsed = false;
        }
        checkNetwork();
        if (!this.completed) {
            checkRunning();
            if (shouldUseAlternate()) {
                if (this.task.isDiff() && StringUtils2.isBlank(this.task.getFullUrl()))
                    return;
                // A restart needs consent only if progress had been shown to the user; otherwise
                // it runs silently.
                this.restartPending = (this.restartPending && this.task.getProgress() > 0);
                if (!this.restartPending || this.task.isAutoConfirmed() || waitForNetwork()) {
                    // A failed diff is replaced by the full package: its URL on the starting host,
                    // the full size, no diff hash and no patch info, with the old partial file
                    // removed.
                    if (this.task.isDiff()) {
                        this.task.reset();
                        String url = DownloadUrlCache.resolveUrlPath(this.task.getFullUrl(), DownloadUrlCache.getInstance().findStartingUrl());
                        this.task.setUrl(url);
                        this.task.setRequestUrl(url);
                        this.task.setFileSize(this.task.getFullFileSize());
                        this.task.setDiffHash("");
                        this.task.patchInfo = null;
                        resetTask();
                    } else {
                        // The path is resolved before reset, since reset may change the task's URL
                        // fields.
                        String url = DownloadUrlCache.resolveUrlPath(this.task.getOriginalUrl(), DownloadUrlCache.getInstance().findStartingUrl());
                        this.task.reset();
                        this.task.setUrl(url);
                        this.task.setRequestUrl(url);
                    }
                    notifyResumed();
                    this.stage = 2;
                    // The second attempt is always secure-only, so its candidate list comes only
                    // from secure URLs or the starting host.
                    download(true);
                    logStats();
                }
            }
        }
    }

    /**
     * Logs one timing line per attempt: the queue delay from submit to start, the connect
     * duration, and for each runner its start offset from the download start and its own duration.
     */
    private void logStats() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(StringDecryptor.decode(""));
        stringBuffer.append(this.task.getName());
        stringBuffer.append(StringDecryptor.decode(""));
        stringBuffer.append(this.stage);
        stringBuffer.append(StringDecryptor.decode(""));
        stringBuffer.append(this.timing.getTaskStartTime() - this.task.getSubmitTime());
        stringBuffer.append(StringDecryptor.decode(""));
        stringBuffer.append(this.timing.getConnectEndTime() - this.timing.getConnectStartTime());
        for (DownloadTaskRunner downloadTaskRunner : this.segments) {
            stringBuffer.append(StringDecryptor.decode(""));
            stringBuffer.append(downloadTaskRunner.getStartTime() - this.timing.getDownloadStartTime());
            stringBuffer.append(StringDecryptor.decode(""));
            stringBuffer.append(downloadTaskRunner.getEndTime() - downloadTaskRunner.getStartTime());
        }
        Logger.info(StringDecryptor.decode(""), stringBuffer.toString());
    }

    /**
     * Replaces the range list with one range for files under 2,097,152 bytes and two otherwise,
     * with inclusive ends; the last range takes any odd byte. Example: 5,000,001 bytes gives 0 to
     * 2,499,999 and 2,500,000 to 5,000,000, while 1,000,000 bytes gives 0 to 999,999.
     */
    private void splitSegments() throws DownloadException {
        Logger.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
        checkRunning();
        this.task.getProgressList().clear();
        List<DownloadProgress> list = new ArrayList();
        long fileSize = this.task.getFileSize();
        // files of 2 MB or more are downloaded in two ranges
        int segmentCount = 2;
        if (fileSize < 2097152L)
            segmentCount = 1;
        for (int k = 0; k < segmentCount; k++) {
            long start = fileSize / segmentCount * k;
            long end = (k == segmentCount - 1) ? (fileSize - 1L) : (fileSize / segmentCount + start - 1L);
            list.add(new DownloadProgress(this.task.getTaskId(), DownloadProgress.nextId(), start, end));
        }
        this.task.getProgressList().addAll(list);
    }

    /**
     * True when no runner was started, so an attempt whose ranges were all already complete goes
     * straight to verification.
     */
    private boolean allSegmentsDone() {
        for (DownloadTaskRunner downloadTaskRunner : this.segments) {
            if (!downloadTaskRunner.isCompleted())
                return false;
        }
        return true;
    }

    private boolean allSegmentsPaused() {
        for (DownloadTaskRunner downloadTaskRunner : this.segments) {
            if (!downloadTaskRunner.isPaused())
                return false;
        }
        return true;
    }

    /**
     * Another attempt makes sense when no URL answered, or when the one used was not secure and
     * the cache can offer a starting host.
     */
    private boolean shouldUseAlternate() {
        return (this.task.getActualUrl() == null || (this.task.getActualUrl() != null && !isHttps(this.task.getActualUrl()) && DownloadUrlCache.getInstance().findStartingUrl() != null));
    }

    /**
     * Wakes waitForSegments so it checks its condition at once instead of after its next 400 ms
     * timeout.
     */
    private void wakeWaiters() {
        synchronized (this.lock) {
            this.lock.notifyAll();
            return;
        }
    }

    /**
     * Discards the partial file and zeroes size and percent, so the next attempt cannot resume
     * from bad data.
     */
    private void resetTask() {
        this.task.deleteTempFile();
        this.task.setDownloadedSize(0L);
        this.task.setProgress(0);
    }

    /**
     * Sets the starting percent and the report baselines from the range list. Moving the last
     * report time one second back gives the first speed a real time span, and any error left from
     * an earlier attempt is cleared.
     */
    private void restoreProgress() {
        long downloaded = 0L;
        for (DownloadProgress downloadProgress : this.task.getProgressList())
            downloaded += downloadProgress.getDownloaded();
        int percent = (int)((double) downloaded / this.task.getFileSize() * 100.0D);
        this.task.setProgress(percent);
        this.reportedProgress = percent;
        this.startProgress = percent;
        this.lastReportTime = System.currentTimeMillis() - 1000L;
        this.lastBytes = downloaded;
        this.task.getErrorInfo().code = 0;
        this.task.getErrorInfo().message = "";
    }

    /**
     * Stopped (3) and failed (5) tasks lose their partial file; a task paused with status 6 keeps
     * it for later.
     */
    private void cleanupIfStopped() {
        if (this.task.getStatus() == 5 || this.task.getStatus() == 3)
            this.task.deleteTempFile();
    }

    /**
     * Like sendStatus, but the message code is the task's current status.
     */
    private void notifyProgress() {
        if (this.handler != null) {
            Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + this.task.canceled + StringDecryptor.decode("") + this.task.interruptReason + StringDecryptor.decode("") + this.task.getStatus() + StringDecryptor.decode("") + this.task.getProgress());
            Handler handler = this.handler;
            handler.sendMessage(handler.obtainMessage(this.task.getStatus(), this.task));
        }
    }

    /**
     * Stop reason 3 becomes status 3 and any other reason 1 or 2 becomes 6. Any other reason
     * leaves the status unchanged, so the status 1 or 2 already set is what gets sent.
     */
    private void setErrorStatus() {
        if (this.task.getStopReason() == 3) {
            this.task.setStatus(3);
        } else if (this.task.getStopReason() == 1 || this.task.getStopReason() == 2) {
            this.task.setStatus(6);
        }
    }

    /**
     * Records the active network in the task, then starts a runner on the manager's executor for
     * each range that still has bytes left. A range whose start plus downloaded bytes passes its
     * end is skipped. The timing and statistics start times are set only after every runner has
     * been submitted.
     */
    private void startSegments() throws DownloadException {
        checkRunning();
        this.segments.clear();
        ConnectivityManager connectivityManager = NetworkManager.getInstance().getConnectivityManager();
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            this.task.setNetworkInfo(networkInfo);
        }
        this.allSegmentsEmpty = true;
        for (DownloadProgress downloadProgress : this.task.getProgressList()) {
            String tag;
            String message;
            if (downloadProgress.getStart() + downloadProgress.getDownloaded() > downloadProgress.getEnd()) {
                tag = StringDecryptor.decode("");
                message = StringDecryptor.decode("");
            } else {
                DownloadTaskRunner downloadTaskRunner = new DownloadTaskRunner(this.task, downloadProgress, this);
                this.segments.add(downloadTaskRunner);
                // The future is kept so cancelSegments can stop the runner.
                downloadTaskRunner.setFuture(DownloadManager2.getInstance().getExecutor().submit(downloadTaskRunner));
                tag = StringDecryptor.decode("");
                message = StringDecryptor.decode("") + downloadProgress.getStart() + StringDecryptor.decode("") + downloadProgress.getEnd() + StringDecryptor.decode("") + downloadProgress.getDownloaded();
            }
            Logger.info(tag, message);
            // Turns false as soon as any range, finished or not, already holds bytes.
            this.allSegmentsEmpty = this.allSegmentsEmpty && downloadProgress.getDownloaded() == 0L;
        }
        this.timing.setDownloadStartTime(System.currentTimeMillis());
        this.task.getStatistics().setStartTime(System.currentTimeMillis());
    }

    /**
     * Asks every runner to stop and also cancels the task's future, interrupting it.
     */
    private void cancelSegments() {
        for (DownloadTaskRunner downloadTaskRunner : this.segments) {
            downloadTaskRunner.cancel();
            if (this.task.getFuture() != null)
                this.task.getFuture().cancel(true);
        }
    }

    /**
     * Stores the sum of the bytes of all ranges as the task's downloaded size.
     */
    private void updateDownloaded() {
        long downloaded = 0L;
        for (DownloadProgress downloadProgress : this.task.getProgressList())
            downloaded += downloadProgress.getDownloaded();
        this.task.setDownloadedSize(downloaded);
    }

    /**
     * Returns the folder that ends with a separator for the final file. If the file's parent
     * folder has a marker name, the folder above it is used; otherwise the parent's absolute path
     * is used. Null gives null, and a path with no parent is returned unchanged.
     */
    public String getParentDir(String path) {
        if (path == null)
            return null;
        File file = (new File(path)).getParentFile();
        if (file != null)
            path = file.getName().equalsIgnoreCase(StringDecryptor.decode("")) ? (file.getParent() + File.separator) : (file.getAbsolutePath() + File.separator);
        return path;
    }

    /**
     * Called by a runner when it ends; the waiting worker wakes to check whether all runners have
     * paused.
     */
    @Override
    public void onFinished() {
        if (this.finished)
            return;
        wakeWaiters();
    }

    public void setStorage(DownloadCallback downloadCallback) {
        this.storage = downloadCallback;
    }

    /**
     * Keeps the first runner error, stops all other runners and wakes the worker so the attempt
     * can fail without waiting for the others.
     */
    @Override
    public void onError(DownloadException downloadException) {
        if (this.finished)
            return;
        Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + downloadException.getErrorCode() + StringDecryptor.decode("") + downloadException.getErrorMessage());
        if (this.failure == null)
            this.failure = downloadException;
        cancelSegments();
        wakeWaiters();
    }

    /**
     * Called by runners as bytes arrive; the report is throttled in reportProgress.
     */
    @Override
    public void onProgress() {
        if (this.finished)
            return;
        reportProgress(false);
    }

    /**
     * Throws when the task has been cancelled or the worker deactivated, with 104 for stop reason
     * 3 and 105 for any other reason. Because active never resets, every later call throws as
     * well.
     */
    protected void checkRunning() throws DownloadException {
        if (this.task.canceled && this.active)
            this.active = false;
        if (!this.active) {
            int code;
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + this.task.getStopReason());
            if (this.task.getStopReason() == 3) {
                code = 104;
            } else {
                code = 105;
            }
            throw new DownloadException(code, StringDecryptor.decode("") + this.task.getStopReason());
        }
    }

    /**
     * Final step: on success the storage is told of the file path and status 4 is sent. On
     * failure, errors 112, 113 and 119 are treated as network failures, which keep the partial
     * file with status 6, and other errors give status 5. Escaped errors go through handleError,
     * and cleanup and the finished flag always follow.
     */
    @Override
    public void run() {
        try {
            if (this.task == null)
                return;
            execute();
            if (!this.completed) {
                // A cancel found here skips the failure status and goes to handleError instead.
                checkRunning();
                Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + this.task.getErrorInfo().message + StringDecryptor.decode("") + this.task.getName());
                this.task.setStatus(5);
                int code = this.task.getErrorInfo().code;
                if (code == 113 || code == 112 || code == 119) {
                    this.task.setNetworkFailed(true);
                    this.task.setErrorFlag(true, 2);
                    if (code == 119)
                        this.task.setErrorFlag(true, 1);
                    this.task.setStatus(6);
                    if (this.task.getStatus() == 6)
                        updateDownloaded();
                }
                notifyProgress();
            } else {
                this.storage.onError(this.task, this.task.getFilePath());
                this.task.setStatus(4);
                notifyProgress();
                Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + this.task.getName());
            }
        } catch (DownloadException downloadException) {
            handleError(downloadException);
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + downloadException.getErrorCode() + StringDecryptor.decode("") + downloadException.getErrorMessage() + StringDecryptor.decode("") + this.task.getName());
        }
        // Runs on every path, after the final status has been sent.
        cleanupIfStopped();
        // From now on the runners' callbacks are ignored.
        this.finished = true;
    }
}
