/*
 * Collects log lines and event records into files under the app's files directory and schedules
 * their upload on background executors. init (reached through initialize) must run first: it
 * stores the files path and application context that logRecord, onEvent and sendCachedFiles read,
 * and it starts the background handler thread. onEvent writes a record through RecordWriter and
 * queues an UploadTask, which archives the cache folder and then posts message 6 to CacheHandler;
 * the handler's flushCache then submits a LogSendTask. All state is static and shared, so release
 * clears only the context and leaves the handler thread running.
 */
package com.huawei.hianalytics.log.cache;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hianalytics.config.ConfigStore;
import com.huawei.hianalytics.executor.AnalyticsTask;
import com.huawei.hianalytics.executor.TaskExecutor;
import com.huawei.hianalytics.log.constants.LogPaths;
import com.huawei.hianalytics.log.record.LogRecord;
import com.huawei.hianalytics.log.util.DeviceInfo;
import com.huawei.hianalytics.log.util.LogFileUtil;
import com.huawei.hianalytics.log.util.LogFileUtils;
import com.huawei.hianalytics.log.HiLog;
import com.huawei.hianalytics.util.ParamChecker;

import java.io.File;

import app.telemetry.StringDecryptor;

public final class CacheManager {

    /**
     * Null until init runs and again after release; logRecord and onEvent test it and refuse work
     * while it is null.
     */
    private static Context appContext;

    private static CacheManager instance;

    /**
     * init creates it only while it is still null, so later init calls reuse the same handler;
     * volatile so executor threads reading it see the handler once it is set.
     */
    private static volatile CacheHandler cacheHandler = null;

    /**
     * Absolute path of the app files directory; subfolder constants from LogPaths.Dirs are
     * appended to it to form the cache, log and crash folders.
     */
    private static String cacheDir;

    /**
     * Minimum Android log priority that logRecord accepts, read from ConfigStore in init; it stays
     * 0 until then, so every level passes.
     */
    private static int logLevel;

    public static CacheManager getInstance() {
        synchronized (CacheManager.class) {
            if (null == instance) {
                instance = new CacheManager();
            }
            return instance;
        }
    }

    /**
     * Three checks must pass before anything is written: init has run, content and hilogSo pass
     * isInvalidInput (content up to 256 chars, hilogSo up to 20480), and logType meets the
     * configured level; LogFileWriter then writes the record into cacheDir on the report executor.
     */
    public static void logRecord(int logType, String tag, String content, String hilogSo) {
        if (appContext == null) {
            HiLog.error(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        } else if (isInvalidInput(content, hilogSo)) {
            HiLog.error(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        } else {
            if (isLevelEnabled(logType)) {
                LogRecord hiANR = new LogRecord(tag, content, hilogSo);
                TaskExecutor taskExecutor = TaskExecutor.getReportExecutor();
                taskExecutor.execute(new LogFileWriter(hiANR, null, cacheDir));
            } else {
                HiLog.warn(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
            }
        }
    }

    /**
     * Both values are normalised before storing: flag falls back to a default when ParamChecker
     * rejects it, and data that fails the 4096 length check is stored as the empty string.
     */
    public static void saveLog(String flag, String data) {
        String pro = ParamChecker.validOrDefault(StringDecryptor.decode(""), flag,
                StringDecryptor.decode(""), "");
        data = ParamChecker.isValidLength(StringDecryptor.decode(""), data, 4096) ? data : "";
        ConfigStore.setFlag(pro);
        ConfigStore.setData(data);
    }

    /**
     * Drives one event through three steps on the report executor: a log line via logRecord at
     * Log.ERROR, a record file via RecordWriter in the cache folder, and, when the handler exists,
     * an UploadTask.
     */
    public static void onEvent(String eventId, String eventName, String processName, Bundle data) {
        if (appContext == null) {
            HiLog.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        } else {
            if (ParamChecker.isValidLength(StringDecryptor.decode(""), processName, 256)) {
                // A null bundle is replaced so the later getString and putString calls work on an
                // empty record.
                if (data == null) {
                    HiLog.warn(StringDecryptor.decode(""),
                            StringDecryptor.decode(""));
                    data = new Bundle();
                }
                if (isInvalidInput(eventId, eventName)) {
                    HiLog.warn(StringDecryptor.decode(""),
                            StringDecryptor.decode(""));
                } else {
                    // A bundle string that fails the 20480 length check is replaced by the empty
                    // string before it is written back and stored.
                    String processType = ParamChecker
                            .isValidLength(StringDecryptor.decode(""), data.getString(StringDecryptor.decode("")), 20480) ?
                            data.getString(StringDecryptor.decode("")) : "";
                    data.putString(StringDecryptor.decode(""), processType);
                    // eventId and eventName fill logRecord's content and hilogSo slots; they
                    // already passed the same isInvalidInput check above, so only the level test
                    // can still drop the line.
                    logRecord(Log.ERROR, StringDecryptor.decode(""), eventId, eventName);

                    data.putString(StringDecryptor.decode(""), processName);
                    RecordWriter recordWriter = new RecordWriter(data, StringDecryptor.decode(""),
                            cacheDir + LogPaths.Dirs.cacheDir);
                    TaskExecutor taskExecutor = TaskExecutor.getReportExecutor();
                    taskExecutor.execute(recordWriter);

                    // eventId is non-empty here because isInvalidInput passed, so equals is never
                    // called on null.
                    String tag = DeviceInfo.buildReportHeader(appContext, false, eventId.equals(StringDecryptor.decode("")));
                    if (cacheHandler != null) {
                        taskExecutor.execute(new UploadTask(tag, cacheHandler, cacheDir));
                    }
                }
            } else {
                HiLog.warn(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
            }
        }
    }

    /**
     * Compares against Android priority constants: with logLevel 4 (INFO), an ERROR (6) call
     * passes and a DEBUG (3) call is dropped.
     */
    private static boolean isLevelEnabled(int logType) {
        return logType >= logLevel;
    }

    /**
     * Used by sendCachedFiles to upload a small cache folder only when a specific marker file is
     * among its entries.
     */
    private static boolean hasFlagFile(File[] files) {
        for (File file : files) {
            if (file.getName().equals(StringDecryptor.decode(""))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes logRecord and onEvent reject further calls; cacheDir, logLevel and the handler thread
     * are kept.
     */
    public static void release() {
        appContext = null;
    }

    /**
     * If the new thread's looper is unavailable, the thread is stopped and init returns before
     * logLevel is refreshed, leaving cacheHandler null so onEvent skips the upload step.
     */
    private static void init(Context context) {
        cacheDir = context.getFilesDir().getPath();
        appContext = context.getApplicationContext();
        if (TextUtils.isEmpty(com.huawei.hianalytics.config.DeviceInfo.getPackageName())) {
            com.huawei.hianalytics.config.DeviceInfo.setPackageName(context.getPackageName());
        }
        if (cacheHandler == null) {
            HandlerThread handlerThread = new HandlerThread(CacheManager.class.getCanonicalName(),
                    Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();
            Looper looper = handlerThread.getLooper();
            if (looper == null) {
                HiLog.error(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
                handlerThread.quitSafely();
                return;
            }
            cacheHandler = new CacheHandler(looper);
        }
        logLevel = ConfigStore.getLogLevel();

    }

    /**
     * True when either string is empty or too long; the first limit is 256 chars and the second
     * 20480.
     */
    private static boolean isInvalidInput(String content, String level) {
        return !(!TextUtils.isEmpty(content) && !TextUtils.isEmpty(level)
                && content.length() <= 256
                && level.length() <= 20480);
    }

    /**
     * Runs only when LogFileUtil allows both reporting and refresh, then picks one of two upload
     * paths by how many entries the cache folder holds.
     */
    public static void sendCachedFiles() {
        if (LogFileUtil.shouldReport(appContext) && LogFileUtil.shouldRefresh(appContext)) {
            String logDirPath = cacheDir + LogPaths.Dirs.logDir;
            String cacheDirPath = cacheDir + LogPaths.Dirs.cacheDir;
            // This local shadows the static cacheDir field, which is why the field is written
            // CacheManager.cacheDir below.
            File cacheDir = new File(cacheDirPath);
            if (!cacheDir.exists()) {
                HiLog.warn(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
                return;
            }
            AnalyticsTask logTask = null;
            TaskExecutor taskExecutor = null;
            File[] cacheFiles = cacheDir.listFiles();
            // One to five entries that include the marker file go to an UploadTask; seven entries,
            // or zero, fall to the else branch instead.
            if ((cacheFiles != null) && (cacheFiles.length > 0)
                    && cacheFiles.length <= 5) {
                if (!hasFlagFile(cacheFiles)) {
                    HiLog.debug(StringDecryptor.decode(""),
                            StringDecryptor.decode(""));
                    return;
                }
                String tag = DeviceInfo.buildReportHeader(appContext, false, false);
                // UploadTask posts its flush message to this handler when it finishes, so init
                // must have created it.
                logTask = new UploadTask(tag, cacheHandler, CacheManager.cacheDir);
                taskExecutor = TaskExecutor.getReportExecutor();
            } else {
                // The empty or oversized cache folder is discarded; files already in the log
                // folder are then sent with LogSendTask on the log executor after the crash folder
                // is cleared.
                LogFileUtils.deleteFile(cacheDir);
                File logDir = new File(logDirPath);
                File[] files = logDir.listFiles();
                if (files == null || files.length == 0) {
                    HiLog.debug(StringDecryptor.decode(""),
                            StringDecryptor.decode(""));
                    return;
                }
                LogFileUtils.deleteFile(new File(CacheManager.cacheDir + LogPaths.Dirs.crashDir));
                String tag = DeviceInfo.buildReportHeader(appContext, true, false);
                logTask = new LogSendTask(appContext, tag, CacheManager.cacheDir);
                taskExecutor = TaskExecutor.getLogExecutor();
            }
            taskExecutor.execute(logTask);
        }
    }

    /**
     * Synchronized on the singleton, so concurrent initialize calls made through getInstance run
     * init one at a time.
     */
    public synchronized void initialize(Context context) {
        init(context);
    }

    /**
     * Runs on the background HandlerThread created in init and reacts only to message 6, which
     * UploadTask posts two seconds after archiving.
     */
    static class CacheHandler extends Handler {

        CacheHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) { //消息处理方法
            if (6 == msg.what) {
                flushCache();
            }
        }

        /**
         * Sends archived log files only when LogFileUtil allows a refresh and the log folder
         * exists or can be created.
         */
        private void flushCache() {
            if (LogFileUtil.shouldRefresh(appContext)) {
                if (!LogFileUtil.ensureDir(cacheDir + LogPaths.Dirs.logDir)) {
                    return;
                }

                TaskExecutor taskExecutor = TaskExecutor.getLogExecutor();
                String tag = DeviceInfo.buildReportHeader(appContext, true, false);
                taskExecutor.execute(new LogSendTask(appContext, tag, CacheManager.cacheDir));
            }

        }
    }
}
