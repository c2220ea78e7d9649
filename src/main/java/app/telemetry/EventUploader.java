/*
 * Background thread that turns queued session records and cached files into stored entries and
 * uploads them over HTTP. The run loop dispatches every queued SendItem and ReloadItem first, then
 * imports cache files and tries one stored entry per call to sendNextEvent, and finally waits on
 * the queue's monitor, with a timeout only when a periodic check of the current session is due.
 * trySend flushes sessions into LogDatabase and posts the result, while nextEventId walks through
 * stored entries and turns negative to pause uploads until backoffMillis has passed. Every post
 * goes through uploadPayload, whose reply can replace header, fill or clear the shared enabledKeys
 * and disabledKeys maps, and set the backoff. The stopped flag, read under the queue lock, ends
 * the loop.
 */
package app.telemetry;

import android.text.TextUtils;
import android.content.Context;

import com.bytedance.common.utility.CommonHttpException;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.common.applog.AppLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventUploader extends Thread {
    static Context appContext;
    static Thread.UncaughtExceptionHandler previousCrashHandler;
    private static final FilenameFilter cacheFileFilter = new CacheFileFilter();
    static final FilenameFilter sendFileFilter = new SendFileFilter();
    static final Thread.UncaughtExceptionHandler crashHandler = new CrashHandler();
    /**
     * Cursor into stored entries for sendNextEvent; a negative value pauses uploads until
     * backoffMillis has elapsed since lastFlushTime, and trySend may point it at an entry whose
     * upload just failed.
     */
    private long nextEventId = 0;
    /**
     * Time flushStore last ran; a paused cursor resumes only after backoffMillis has passed since
     * this time.
     */
    private long lastFlushTime = 0;
    /**
     * Start of the idle timer for run's periodic trySend; reset by that check and by each
     * dispatched SendItem.
     */
    private long lastCheckTime = 0;
    /**
     * Idle check interval in milliseconds; run treats any value under 20000 as zero, which
     * disables the timed check.
     */
    private AtomicLong idleDelay = new AtomicLong();
    /**
     * Only tested for being positive, as one condition of trySend's branch that posts a beginning
     * session alone.
     */
    private int retryLimit = 0;
    /**
     * Replaced by uploadPayload after a successful reply and passed to every LogDatabase flush;
     * volatile so a value set through setHeader on another thread is seen by this one.
     */
    private volatile JSONObject header = null;
    /**
     * Pause before a negative cursor resumes: 120000 after any non-empty reply, 900000 after a 509
     * error while AppLog.cbo() is true; trySend also skips its upload while this holds 900000 and
     * AppLog.cbo() is true.
     */
    private volatile long backoffMillis = 120000;
    /**
     * Name that sorted first in the previous scan of send files; on the next scan that file and
     * those after it are deleted unread.
     */
    private String lastSendFileName = null;
    /**
     * Same role as lastSendFileName, for files matched by cacheFileFilter.
     */
    private String lastCacheFileName = null;
    private final Context context;
    private final JSONObject commonParams;
    /**
     * Shared work queue; its monitor guards polling and the stopped check, and run waits on it
     * when idle.
     */
    private final LinkedList<BaseRecord> queue;
    private final AtomicBoolean stopped;
    private final AppLog.cbe callback;
    private ReportInfo currentSession;
    /**
     * Filled from the server reply in uploadPayload and cleared when the reply lacks the config
     * object; both maps come from the constructor's caller.
     */
    private final ConcurrentHashMap<String, String> enabledKeys;
    private final ConcurrentHashMap<String, String> disabledKeys;

    /**
     * Keeps references to the caller's queue, stop flag and key maps, so the caller and this
     * thread work on the same objects; the thread name comes from StringDecryptor.
     */
    public EventUploader(Context ctx, JSONObject commonParams, LinkedList<BaseRecord> queue, AtomicBoolean stopped, AppLog.cbe callback, ReportInfo initialSession, ConcurrentHashMap enabledKeys, ConcurrentHashMap disabledKeys) {
        super(StringDecryptor.decode(""));
        this.context = ctx;
        this.commonParams = commonParams;
        this.queue = queue;
        this.stopped = stopped;
        this.callback = callback;
        this.currentSession = initialSession;
        this.enabledKeys = enabledKeys;
        this.disabledKeys = disabledKeys;
    }

    public void setIdleDelay(long delayMillis) {
        this.idleDelay.set(delayMillis);
    }

    public void setRetryLimit(int limit) {
        this.retryLimit = limit;
    }

    public void setHeader(JSONObject header) {
        this.header = header;
    }

    /**
     * Copies each key listed in AppLog.caz from params; with org.json, opt gives null for a
     * missing key and put with null removes it, so absent values are dropped. Synchronized so
     * saveEvent never serializes half-merged parameters.
     */
    public synchronized void mergeCommonParams(JSONObject params) {
        try {
            for (String key : AppLog.caz) {
                this.commonParams.put(key, params.opt(key));
            }
        } catch (Exception e) {
            LogUtil.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
        }
    }

    /**
     * Null or empty events are ignored; any exception is only logged, so the event is lost on
     * failure.
     */
    public synchronized void saveEvent(JSONObject eventJson) {
        if (eventJson == null || eventJson.length() == 0) {
            return;
        }
        try {
            LogDatabase db = LogDatabase.getInstance(this.context);
            eventJson.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            // commonParams is put as the object itself, so the serialization on the next line
            // captures its state while this lock is held.
            eventJson.put(StringDecryptor.decode(""), this.commonParams);
            String payload = eventJson.toString();
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + payload);
            }
            long id = db.addEntry(payload);
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + id);
            }
        } catch (Exception e) {
            LogUtil.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
        }
    }

    /**
     * Runs on the worker thread for each queued record; types other than SendItem and ReloadItem
     * are ignored.
     */
    private synchronized void dispatchItem(BaseRecord item) {
        if (item == null) {
            return;
        }

        if (item instanceof SendItem) {
            SendItem sendItem = (SendItem) item;
            sendSession(sendItem.session, sendItem.currentSession, sendItem.forceSend, sendItem.delayMillis);
            // Adopts the new current session and restarts the idle timer, so run's periodic check
            // waits a full idleDelay after this send.
            this.currentSession = sendItem.currentSession;
            this.lastCheckTime = System.currentTimeMillis();
        } else if (item instanceof ReloadItem) {
            reloadSession(((ReloadItem) item).createdAt);
        }
    }

    /**
     * Non-positive timestamps are ignored. A loaded session is sent alone, then a new ReloadItem
     * keyed by its timestamp is queued, so run keeps processing loaded sessions until loadSession
     * returns null or a non-positive timestamp stops it.
     */
    private void reloadSession(long timestamp) {
        if (timestamp <= 0) {
            return;
        }
        LogUtil.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + timestamp);
        LogDatabase db = LogDatabase.getInstance(this.context);
        ReportInfo info = db.loadSession(timestamp);
        if (info != null) {
            sendSession(info, null, false, 0L);
            ReloadItem timed = new ReloadItem();
            timed.createdAt = info.timestamp;
            // Taken while this object's lock is held, since dispatchItem is synchronized, giving
            // the lock order this, then queue.
            synchronized (this.queue) {
                this.queue.add(timed);
            }
        }
    }

    /**
     * Always passes shouldSend true, so a delay grown by flushSession can re-queue the session;
     * run's periodic check calls trySend directly with false.
     */
    private void sendSession(ReportInfo ending, ReportInfo beginning, boolean forceNow, long scheduleMillis) {
        trySend(ending, beginning, forceNow, scheduleMillis, true);
    }

    /**
     * Try to send a session/report to the server.
     */
    private void trySend(ReportInfo ending, ReportInfo beginning, boolean forceNow, long boostedDelayMs, boolean shouldSend) {
        LogDatabase db = LogDatabase.getInstance(this.context);
        try {
            // Pending data is flushed with the current header first; any failure is ignored so the
            // session work below still runs.
            db.flushAll(this.commonParams, this.header);
        } catch (Throwable t) {
            // no-op
        }

        if (ending == null && beginning == null) {
            return;
        }

        if (ending != null) {
            long delayCap = boostedDelayMs;
            // Starts at the cap when forcing and at 0 otherwise; if flushSession leaves a larger
            // value, e.g. cap 0 and 30000, the session is re-queued below with a 30000 ms delay.
            long[] outDelay = new long[]{forceNow ? delayCap : 0};
            AppLog.cbe cb = this.callback;
            String[] payloadOut = new String[1];
            // The payload to send is read back from payloadOut[0]; a return of 0 or less skips
            // sending.
            long entryId = db.flushSession(ending, beginning, this.commonParams, forceNow, outDelay, payloadOut, cb, shouldSend, this.header);
            if (entryId > 0) {
                String payload = payloadOut[0];
                // The re-queued SendItem has only session, forceSend and delayMillis set and is
                // handled by dispatchItem on a later pass.
                if (outDelay[0] > delayCap && shouldSend) {
                    SendItem delayed = new SendItem();
                    delayed.session = ending;
                    delayed.forceSend = true;
                    delayed.delayMillis = outDelay[0];
                    synchronized (this.queue) {
                        this.queue.add(delayed);
                    }
                }

                boolean success = false;
                if (NetworkUtils.cay(this.context)) {
                    try {
                        LogUtil.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                        // While AppLog.cbo() is true and a 509 has set the long backoff, this
                        // returns before uploading, so neither the post nor db.shouldRetry happens
                        // for this entry.
                        if (AppLog.cbo() && this.backoffMillis == 900000) {
                            return;
                        }
                        success = this.uploadPayload(AppLog.cbe(), payload, true);
                        // The beginning session is flagged and marked sent only after a successful
                        // upload and when canSend finds a non-empty value in commonParams.
                        if (success && beginning != null && this.canSend()) {
                            beginning.isRooted = true;
                            db.markSent(beginning.timestamp);
                        }
                    } catch (Throwable t2) {
                        LogUtil.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + t2);
                    }
                    // Reports the outcome for entryId even after an exception, since the catch
                    // above swallows it.
                    db.shouldRetry(entryId, success);
                    // When the cursor is paused, a failed entry becomes the cursor, so the next
                    // sendNextEvent loads it at once instead of waiting for the backoff; e.g.
                    // cursor -1 and entryId 42 gives 42.
                    if (!success && this.nextEventId < 0) {
                        this.nextEventId = entryId;
                    }
                }
            }
        } else if (beginning != null && NetworkUtils.cay(this.context) && this.retryLimit > 0 && !beginning.isDebuggable) {
            try {
                if (!this.canSend()) {
                    return;
                }
                // Same envelope shape as saveEvent, two fixed fields plus commonParams, with a
                // one-element array describing the session.
                JSONObject resendPayload = new JSONObject();
                resendPayload.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
                resendPayload.put(StringDecryptor.decode(""), this.commonParams);
                JSONArray resendArray = new JSONArray();
                JSONObject resendItem = new JSONObject();
                resendItem.put(StringDecryptor.decode(""), AppLog.caz(beginning.elapsed));
                resendItem.put(StringDecryptor.decode(""), beginning.message);
                resendItem.put(StringDecryptor.decode(""), beginning.elapsed);
                resendItem.put(StringDecryptor.decode(""), beginning.freeMemory);
                if (beginning.isDebuggable) {
                    resendItem.put(StringDecryptor.decode(""), true);
                }
                resendArray.put(resendItem);
                resendPayload.put(StringDecryptor.decode(""), resendArray);
                // The returned success flag is ignored; only exceptions are logged below.
                this.uploadPayload(AppLog.cbe(), resendPayload.toString(), true);
            } catch (Throwable t3) {
                LogUtil.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + t3);
            }
        }
    }

    /**
     * True only when commonParams holds a non-empty string under the decoded key; any failure
     * counts as false.
     */
    private boolean canSend() {
        try {
            String agentName = this.commonParams.optString(StringDecryptor.decode(""), "");
            return !TextUtils.isEmpty(agentName);
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * Re-serializes only when the payload parses and contains the decoded object key; otherwise,
     * including on a parse error, the input string is returned unchanged.
     */
    private String normalizePayload(String payload) {
        try {
            JSONObject json = new JSONObject(payload);

            JSONObject header = json.optJSONObject(StringDecryptor.decode(""));
            if (header != null) {
                payload = json.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    /**
     * Upload events to server.
     *
     * @param postUrl  target url
     * @param postData event data
     * @param compress use compress or not
     * @return is sent successfully or not
     */
    private boolean uploadPayload(String postUrl, String postData, boolean compress) throws Throwable {
        byte[] postBytes = null;
        try {
            boolean success;
            String payload = normalizePayload(postData);
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + payload);
            }
            // Encoded with the charset named by StringDecryptor; the clone gives postCompressed a
            // separate copy of the bytes.
            postBytes = payload.getBytes(StringDecryptor.decode(""));
            byte[] originalBytes = postBytes.clone();
            String response;
            // The plain GzipHttpClient path is used when the URL is empty, compression is off,
            // there is no context or AppLog.cbm() is false; otherwise postCompressed is tried and
            // a RuntimeException from it falls back to the plain path.
            if (TextUtils.isEmpty(postUrl) || !compress || this.context == null || !AppLog.cbm()) {
                response = GzipHttpClient.getInstance().execute(postUrl, postBytes, true, StringDecryptor.decode(""), false);
            } else {
                try {
                    response = TelemetryParams.postCompressed(postUrl, originalBytes, this.context, false);
                } catch (RuntimeException e) {
                    response = GzipHttpClient.getInstance().execute(postUrl, postBytes, true, StringDecryptor.decode(""), false);
                }
            }
            // A null or empty response counts as failure and leaves backoffMillis unchanged.
            if (response != null && response.length() != 0) {
                if (LogUtil.isDebugEnabled()) {
                    LogUtil.verbose(StringDecryptor.decode(""), StringDecryptor.decode("") + response);
                }
                JSONObject json = new JSONObject(response);
                // Success needs two reply fields to equal fixed values; a reply body that is not
                // JSON throws and is rethrown below.
                success = StringDecryptor.decode("").equals(json.optString(StringDecryptor.decode(""))) &&
                        StringDecryptor.decode("").equals(json.optString(StringDecryptor.decode("")));
                if (success) {
                    try {
                        // A positive value replaces header with that value and the current time in
                        // seconds, e.g. 12345 ms gives 12; the new header goes out with the next
                        // LogDatabase flush.
                        long lastEvent = json.optLong(StringDecryptor.decode(""));
                        if (lastEvent > 0) {
                            JSONObject hdr = new JSONObject();
                            hdr.put(StringDecryptor.decode(""), lastEvent);
                            long nowSec = System.currentTimeMillis() / 1000;
                            hdr.put(StringDecryptor.decode(""), nowSec);
                            this.header = hdr;
                        }
                    } catch (Exception e) {
                    }
                }

                boolean shouldSyncConfig = false;
                try {
                    // Config sync runs only while AppLog.cbo() is true; its failures are swallowed
                    // so they never change the success result.
                    shouldSyncConfig = AppLog.cbo();
                    if (shouldSyncConfig) {
                        if (json.optJSONObject(StringDecryptor.decode("")) != null) {
                            LogUtil.debug(StringDecryptor.decode(""), json.optJSONObject(StringDecryptor.decode("")).toString());
                            // Keys from the two arrays are added to enabledKeys and disabledKeys;
                            // existing keys are not removed, and empty strings are skipped.
                            JSONArray enabled = json.optJSONObject(StringDecryptor.decode("")).optJSONArray(StringDecryptor.decode(""));
                            if (enabled != null && enabled.length() > 0) {
                                int len = enabled.length();
                                String key;
                                for (int i = 0; i < len; ++i) {
                                    key = enabled.getString(i);
                                    if (!TextUtils.isEmpty(key)) {
                                        this.enabledKeys.put(key, StringDecryptor.decode(""));
                                    }
                                }
                            }

                            enabled = json.optJSONObject(StringDecryptor.decode("")).optJSONArray(StringDecryptor.decode(""));
                            if (enabled != null && enabled.length() > 0) {
                                int len = enabled.length();
                                String key;
                                for (int i = 0; i < len; ++i) {
                                    key = enabled.getString(i);
                                    if (!TextUtils.isEmpty(key)) {
                                        this.disabledKeys.put(key, StringDecryptor.decode(""));
                                    }
                                }
                            }
                        } else {
                            // A reply without the config object clears both key maps.
                            LogUtil.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                            if (!this.enabledKeys.isEmpty()) {
                                this.enabledKeys.clear();
                            }
                            if (!this.disabledKeys.isEmpty()) {
                                this.disabledKeys.clear();
                            }
                        }
                    }
                } catch (Throwable t) {
                    // no-op
                }

                // Any non-empty reply, successful or not, restores the short backoff of 120000 ms.
                this.backoffMillis = 120000;
                return success;
            } else {
                return false;
            }
        } catch (Throwable t) {
            // A 509 status while AppLog.cbo() is true sets the long backoff of 900000 ms; every
            // throwable is rethrown for the caller to log.
            if (AppLog.cbo() && t instanceof CommonHttpException && ((CommonHttpException)t).getResponseCode() == 509) {
                LogUtil.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                this.backoffMillis = 900_000;
            }
            throw t;
        }
    }

    /**
     * Asks LogDatabase to delete expired entries; run calls it at start and sendNextEvent calls it
     * when a paused cursor resumes.
     */
    private void flushStore() {
        LogDatabase db = LogDatabase.getInstance(this.context);
        db.deleteExpired();
    }

    /**
     * Imports files matched by sendFileFilter from a cache subdirectory through saveEvent, then
     * deletes every matched file, read or not, so each file is handled at most once.
     */
    private void uploadSavedEvents() {
        BufferedReader reader = null;
        try {
            File cacheDir = new File(CachePaths.getCacheDirPath(this.context), StringDecryptor.decode(""));
            File[] sendFiles = cacheDir.listFiles(sendFileFilter);
            if (sendFiles != null && sendFiles.length > 0) {
                // Sorted by path in descending order. E.g. with 7 files and the previous first
                // name at index 2, indexes 0 and 1 are read and 2 to 6 are deleted unread.
                Arrays.sort(sendFiles, Collections.reverseOrder());
                final String lastFile = this.lastSendFileName;
                this.lastSendFileName = sendFiles[0].getName();
                // once set, this file and all older ones are deleted without being read
                boolean isLastSend = false;
                for (int i = 0; i < sendFiles.length; ++i) {
                    File f = sendFiles[i];
                    if (i >= 5) {
                        isLastSend = true;
                    }
                    if (lastFile != null && lastFile.equals(f.getName())) {
                        isLastSend = true;
                    }

                    // Files of 16384 bytes or more are also deleted unread; only the first line is
                    // parsed, as one JSON event.
                    if (!isLastSend && f.length() < 16384L) {
                        try {
                            reader = new BufferedReader(new FileReader(f));

                            String line = reader.readLine();
                            reader.close();
                            reader = null;

                            try {
                                JSONObject store = new JSONObject(line);
                                this.saveEvent(store);
                            } catch (Exception e) {
                            }
                        } catch (Exception e) {
                        }
                    }

                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    /**
     * Reads the log files from the cache directory, stores them as events and deletes them.
     */
    private void uploadLegacyLogs() {
        BufferedReader reader = null;
        try {
            File cacheDir = new File(CachePaths.getCacheDirPath(this.context), StringDecryptor.decode(""));
            File[] files = cacheDir.listFiles(cacheFileFilter);
            if (files != null && files.length > 0) {
                Arrays.sort(files, Collections.reverseOrder());
                final String lastFile = this.lastCacheFileName;
                this.lastCacheFileName = files[0].getName();
                // once set, this file and all older ones are deleted without being read
                boolean isLastSend = false;
                for (int i = 0; i < files.length; ++i) {
                    File f = files[i];
                    if (i >= 5) {
                        isLastSend = true;
                    }
                    if (lastFile != null && lastFile.equals(f.getName())) {
                        isLastSend = true;
                    }
                    StringBuffer sb = new StringBuffer();
                    if (!isLastSend && f.length() < 16384L) {
                        try {
                            reader = new BufferedReader(new FileReader(f));
                            String line = null;
                            int lineCount = 0;
                            long timestamp = 0;
                            String pkg = null;
                            // The first line must be a decimal timestamp, the second is kept as
                            // pkg and the rest are joined with newlines; a non-numeric first line
                            // aborts this file, which is still deleted below.
                            do {
                                line = reader.readLine();
                                if (line == null) {
                                    break;
                                }
                                if (lineCount == 0) {
                                    timestamp = Long.parseLong(line);
                                } else if (lineCount == 1) {
                                    pkg = line;
                                } else {
                                    sb.append(line + "\n");
                                }
                                ++lineCount;
                            } while (true);
                            reader.close();
                            reader = null;

                            // Stored with a fixed flag of 1, pkg only when it lacks a decoded
                            // prefix, the timestamp only when positive, and a 1 or 0 flag for
                            // whether pkg contains a decoded substring.
                            JSONObject log = new JSONObject();
                            log.put(StringDecryptor.decode(""), sb.toString().trim());
                            log.put(StringDecryptor.decode(""), 1);
                            if (pkg != null && !pkg.startsWith(StringDecryptor.decode(""))) {
                                log.put(StringDecryptor.decode(""), pkg);
                            }
                            if (timestamp > 0) {
                                log.put(StringDecryptor.decode(""), timestamp);
                            }
                            if (pkg != null && pkg.contains(StringDecryptor.decode(""))) {
                                log.put(StringDecryptor.decode(""), 1);
                            } else {
                                log.put(StringDecryptor.decode(""), 0);
                            }
                            this.saveEvent(log);
                        } catch (Exception e) {
                        }
                    }

                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Throwable t) {
            LogUtil.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + t);
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    /**
     * Stores the saved files, then tries to upload the next stored entry.
     * Returns false when there was no entry to try.
     */
    private boolean sendNextEvent() {
        // Both kinds of cache files are imported before each attempt, even when NetworkUtils.cay
        // returns false.
        this.uploadSavedEvents();
        this.uploadLegacyLogs();
        if (!NetworkUtils.cay(this.context)) {
            return false;
        }

        // E.g. a paused cursor resumes once more than 120000 ms have passed since lastFlushTime,
        // or more than 900000 ms after a 509.
        if ((this.nextEventId < 0 && System.currentTimeMillis() - this.lastFlushTime > this.backoffMillis)) {
            // start over once the backoff interval has passed
            this.nextEventId = 0;
            this.flushStore();
            this.lastFlushTime = System.currentTimeMillis();
        }

        if (this.nextEventId < 0) {
            return false;
        }

        LogDatabase db = LogDatabase.getInstance(this.context);

        // A null record pauses the cursor; otherwise the cursor jumps up to entry.start or steps
        // by one, e.g. cursor 0 and start 17 gives 17, and cursor 17 with start 17 gives 18.
        CacheEntry entry = db.loadRecord(this.nextEventId);
        if (entry == null) {
            this.nextEventId = -1;
            return false;
        } else {
            if (this.nextEventId < entry.start) {
                this.nextEventId = entry.start;
            } else {
                this.nextEventId += 1;
            }
        }

        // An entry without a key is skipped but still returns true, so run keeps looping.
        if (entry.key == null || entry.key.length() == 0) {
            return true;
        }

        boolean success = false;
        try {
            // retries 0 posts compressed to AppLog.cbe(), 1 posts uncompressed to AppLog.cbi(),
            // and any higher value is reported as success without posting.
            if (entry.retries == 0) {
                success = this.uploadPayload(AppLog.cbe(), entry.key, true);
            } else if (entry.retries == 1) {
                success = this.uploadPayload(AppLog.cbi(), entry.key, false);
            } else {
                success = true;
            }
        } catch (Throwable t) {
            LogUtil.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + t);
        }

        // Reported against entry.start, with false after an exception.
        db.shouldRetry(entry.start, success);

        return true;
    }

    @Override
    public void run() {
        LogUtil.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        // Expired entries are removed once at start, and both timers begin now.
        this.flushStore();
        this.lastFlushTime = System.currentTimeMillis();
        this.lastCheckTime = System.currentTimeMillis();

        BaseRecord event = null;
        outer:
        while (true) {
            // Counts entry attempts in this pass; reset whenever the inner loop breaks back to the
            // outer one.
            int sent = 0;
            while (true) {
                // process events in queue
                if (event == null) {
                    // stopped is read under the queue lock, so a stop is noticed before each poll
                    // and after each wait.
                    synchronized (this.queue) {
                        if (this.stopped.get()) {
                            break outer; // stopped
                        }
                        if (!this.queue.isEmpty()) {
                            event = this.queue.poll();
                        }
                    }
                }

                // got event or not
                if (event != null) {
                    // Every queued item is dispatched before any stored entry is tried.
                    this.dispatchItem(event);
                    event = null;
                    continue;
                }

                // no more queued events, work out how long to wait
                long patientTimeout = this.idleDelay.get();
                // E.g. idleDelay 15000 becomes 0 and the thread then waits without a timeout;
                // 30000 stays and enables the periodic check.
                if (patientTimeout < 20000) {
                    patientTimeout = 0;
                }

                ReportInfo lastSession = this.currentSession;
                long lastSessionTimestamp = 0;
                // A missing or debuggable session leaves the timestamp at 0, which also disables
                // the timed check.
                if (lastSession != null && !lastSession.isDebuggable) {
                    lastSessionTimestamp = lastSession.timestamp;
                }

                long now = System.currentTimeMillis();
                if (patientTimeout <= 0 || lastSessionTimestamp <= 0) {
                    patientTimeout = 0; // wait without timeout
                } else if (now - this.lastCheckTime > patientTimeout) {
                    if (NetworkUtils.cay(this.context)) {
                        this.lastCheckTime = now;
                        LogUtil.verbose(StringDecryptor.decode(""), StringDecryptor.decode("") + patientTimeout);
                        this.trySend(lastSession, null, true, 0, false);
                    } else {
                        patientTimeout = 0; // wait without timeout
                    }
                }

                // upload stored entries
                if (this.sendNextEvent()) {
                    if (AppLog.cbo()) {
                        // While AppLog.cbo() is true, the fifth attempt in one pass pauses the
                        // cursor, so the next sendNextEvent returns false until the backoff passes
                        // and the thread moves on to waiting.
                        if (++sent > 4) {
                            this.nextEventId = -1; // break at next call
                        } else {
                            continue;
                        }
                    } else {
                        continue;
                    }
                }

                // An item that arrived during uploads is taken here and dispatched at the top of
                // the next outer pass, since event stays set.
                synchronized (this.queue) {
                    // take the next queued item, or wait for one
                    if (!this.queue.isEmpty()) {
                        event = this.queue.poll();
                        break;
                    }

                    // An untimed wait ends only on a notify on the queue or a spurious wakeup;
                    // interrupts are ignored and stopped is checked right after.
                    try {
                        if (patientTimeout > 0) {
                            LogUtil.verbose(StringDecryptor.decode(""), StringDecryptor.decode("") + patientTimeout);
                            this.queue.wait(patientTimeout);
                        } else {
                            this.queue.wait();
                        }
                    } catch (InterruptedException e) {
                    }
                    if (this.stopped.get()) {
                        break outer; // stopped
                    }
                    break;
                }
            }
        }

        LogUtil.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }
}
