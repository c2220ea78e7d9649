/*
 * Detects and reports application-not-responding episodes. The constructor loads the last accepted
 * report time from preferences and starts LooperMonitor2, so later reports have samples to read.
 * start then arms a watcher: a LogFileObserver below API 21, which calls report with type 200, or
 * a FileWatchTask otherwise. report combines looper samples, status, pending messages, a
 * main-thread dump and the ANR text from MainThreadDump, may replace the dump with a main-thread
 * block parsed from a log file, and passes the result to ReporterManager, CrashUploader and the
 * registered upload listeners. lastReportTime is persisted so log entries within 20 seconds of the
 * last accepted one are dropped.
 */
package app.telemetry;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.tea.crash.c;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashMonitor {

    private final Context context;

    private final SharedPreferences prefs;

    /**
     * Lets start return early on later calls, so a second watcher is not created.
     */
    private volatile boolean started = false;

    /**
     * Time parsed from the last accepted log header, in epoch milliseconds; 0 means none yet and
     * turns off the 20-second duplicate check.
     */
    private volatile long lastReportTime;

    private LogFileObserver observer;


    /**
     * Passed to MainThreadDump.dumpMainThreadStack on every report; static, so one value applies
     * to all monitors.
     */
    static volatile boolean enabled = true;

    private FileWatchTask logWatcher;

    /**
     * Any context that is not an Application, including null, throws IllegalArgumentException.
     * Mode 0 is Context.MODE_PRIVATE.
     */
    public CrashMonitor(Context context) {
        if (context != null && context instanceof Application) {
            this.context = context;
            prefs = context.getSharedPreferences(StringDecryptor.decode(""), 0);
            lastReportTime = prefs.getLong(StringDecryptor.decode(""), 0);
            LooperMonitor2.start(100, 100);
        } else {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
    }

    public void start() {
        if (started) {
            return;
        }
        // Mask 8 is FileObserver.CLOSE_WRITE, so the observer fires when a file under the watched
        // path is closed after writing.
        if (Build.VERSION.SDK_INT < 21) {
            observer = new LogFileObserver(this, StringDecryptor.decode(""), 8);
            observer.startWatching();
        } else {
            logWatcher = new FileWatchTask(this);
        }
        started = true;
    }

    /**
     * Returns false only when MainThreadDump yields no ANR text. Otherwise it returns true, even
     * when nothing is sent because there is no main-thread data or sending throws. Samples, status
     * and pending messages are taken first against one uptime snapshot, so they describe the
     * moment of detection rather than the time after log parsing.
     */
    boolean report(int type, String path, int sdk) {

        JSONArray samples = LooperMonitor2.getSamplesJson();
        long endUptimeMillis = SystemClock.uptimeMillis();
        JSONObject status = LooperMonitor2.getStatusJson(endUptimeMillis);
        JSONArray pendings = LooperMonitor2.getPendingMessages(100, endUptimeMillis);
        JSONObject main = null;
        // A JSON failure leaves main null; for type 200 the log file can still supply it.
        try {
            main = MainThreadDump.dumpMainThreadStack(enabled);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String anrReport = MainThreadDump.getAnrReport(context, sdk);
        if (TextUtils.isEmpty(anrReport)) {
            return false;
        }

        // Type 200 is the value LogFileObserver passes. Only then is the file at path parsed, and
        // a non-empty result replaces the live dump.
        if (type == 200) {
            JSONObject logJson = parseLogFile(path, android.os.Process.myPid(), context.getPackageName());
            if (logJson != null && logJson.length() > 0) {
                main = logJson;
            }
        }

        // With no main-thread data the episode counts as handled, but nothing is uploaded.
        if (main == null || main.length() <= 0) {
            return true;
        }
        try {
            main.put(StringDecryptor.decode(""), android.os.Process.myPid());
            main.put(StringDecryptor.decode(""), context.getPackageName());
            main.put(StringDecryptor.decode(""), 0);
            CrashReport2 crashReport = new CrashReport2(new JSONObject());
            crashReport.put(StringDecryptor.decode(""), main.toString());
            crashReport.put(StringDecryptor.decode(""), 1);
            crashReport.put(StringDecryptor.decode(""), System.currentTimeMillis());
            crashReport.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            crashReport.put(StringDecryptor.decode(""), samples);
            crashReport.put(StringDecryptor.decode(""), status);
            crashReport.put(StringDecryptor.decode(""), pendings);
            crashReport.put(StringDecryptor.decode(""), System.currentTimeMillis());
            crashReport.put(StringDecryptor.decode(""), System.currentTimeMillis());
            crashReport.put(StringDecryptor.decode(""), anrReport);
            crashReport.put(StringDecryptor.decode(""), StackTraceUtils.getAllThreadStacks((String) null));
            // The report returned by ReporterManager, not the one built above, is the one
            // CrashUploader sends.
            CrashReport2 retReport = ReporterManager.getInstance().report(c.d, crashReport);
            FileUtils.appendLogLine(context, c.d.a(), null);
            CrashUploader.getInstance().upload(retReport.getJson());
            notifyListeners(anrReport);
        } catch (Throwable e) {
            AppLogger.logWarning(e);
        }
        return true;
    }

    /**
     * Receives the ANR text from report and hands it, with c.d, to every listener in the
     * GlobalState settings.
     */
    private static void notifyListeners(String path) {
        for (CrashUploadListener listener : GlobalState.getSettings().getUploadListeners()) {
            listener.onUpload(c.d, path, null);
        }
    }


    /**
     * Returns null in each of these cases: empty or unreadable path, missing header or process
     * line, a pid or process name that differs, a header time within 20000 ms of the last accepted
     * one, no main-thread block, or any exception. Example: with a last time of 1000000, a header
     * at 1015000 differs by 15000 ms and is rejected; a header at 1021000 is accepted and becomes
     * the new last time.
     */
    public JSONObject parseLogFile(String path, int pid, String processName) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (file.exists() && file.canRead()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                Pattern titlePattern = Pattern.compile(StringDecryptor.decode(""));
                Pattern endOfFilePattern = Pattern.compile(StringDecryptor.decode(""));
                Pattern subPattern = Pattern.compile(StringDecryptor.decode(""));
                Pattern tagPattern = Pattern.compile(StringDecryptor.decode(""));
                SimpleDateFormat df = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);

                // readUntilMatch returns the pair [pattern, line]. The header line is split on a
                // decoded separator, and fields 2, 4 and 5 are read as pid, date and time; a
                // shorter line throws and ends in null.
                Object[] obtainLogItem = readUntilMatch(reader, titlePattern);
                if (obtainLogItem == null) {
                    return null;
                }
                long logPid = Long.parseLong(obtainLogItem[1].toString().split(StringDecryptor.decode(""))[2]);
                String headDate = obtainLogItem[1].toString().split(StringDecryptor.decode(""))[4];
                String headTime = obtainLogItem[1].toString().split(StringDecryptor.decode(""))[5];
                long time = df.parse(headDate + " " + headTime).getTime();
                Object[] itemTiltle = readUntilMatch(reader, subPattern);
                if (itemTiltle == null) {
                    return null;
                }
                // Field 2 of the process line is compared case-insensitively with the processName
                // argument.
                String logProcessName = itemTiltle[1].toString().split(StringDecryptor.decode(""))[2];
                if (logPid != pid || !logProcessName.equalsIgnoreCase(processName)
                        || lastReportTime != 0 && Math.abs(lastReportTime - time) < 20000) {
                    return null;
                }
                // The time is stored before the thread blocks are scanned. A file later rejected
                // for lacking a main-thread block still suppresses entries within the next 20
                // seconds.
                lastReportTime = time;
                if (prefs != null) {
                    // apply writes asynchronously; the in-memory field is already updated for the
                    // next call.
                    prefs.edit().putLong(StringDecryptor.decode(""), lastReportTime).apply();
                }
                JSONObject object = new JSONObject();
                object.put(StringDecryptor.decode(""), time);

                boolean hasMainThread = false;
                // Each tag-pattern line opens a thread block; an end-of-file-pattern line or the
                // end of input stops the scan. The first block with a parsed tid, a non-empty body
                // and a tag equal to the decoded name is kept.
                while (true) {
                    Object[] item = readUntilMatch(reader, endOfFilePattern, tagPattern);
                    if (item == null || item[0] != tagPattern) {
                        break;
                    }
                    String tags = "";
                    int tid = -1;
                    Matcher m = Pattern.compile(StringDecryptor.decode("")).matcher(item[1].toString());
                    if (m.find()) {
                        // Drops the first and last character of the match, keeping only the
                        // enclosed tag text.
                        tags = m.group().substring(1, m.group().length() - 1);
                    }
                    m = Pattern.compile(StringDecryptor.decode("")).matcher(item[1].toString());
                    if (m.find()) {
                        String tids = m.group();
                        // The tid is the text after the first occurrence of a decoded marker. A
                        // non-numeric remainder throws, and the whole parse then returns null.
                        tid = Integer.parseInt(tids.substring(tids.indexOf(StringDecryptor.decode("")) + 1));
                    }
                    // Consumes the block body up to the next blank line, so the following
                    // readUntilMatch starts after this block.
                    String lines = readBlock(reader);
                    if (tid != -1 && !TextUtils.isEmpty(tags) && !TextUtils.isEmpty(lines) && tags.equalsIgnoreCase(StringDecryptor.decode(""))) {
                        object.put(StringDecryptor.decode(""), lines);
                        hasMainThread = true;
                        break;
                    }
                }
                if (!hasMainThread) {
                    return null;
                }
                object.put(StringDecryptor.decode(""), 1);
                return object;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                IoUtils2.closeQuietly(reader);
            }
        }
        return null;
    }

    /**
     * Returns the first line that one of the patterns matches in full (matches, not find), paired
     * with that pattern; when several match, the earlier pattern wins. Returns null at end of
     * input, for null or empty arguments, or when reading throws, because the catch takes every
     * Throwable.
     */
    private Object[] readUntilMatch(BufferedReader reader, Pattern... patterns) throws IOException {
        if (reader != null && patterns != null && patterns.length > 0) {
            try {
                while (true) {
                    String s = reader.readLine();
                    if (s == null) {
                        return null;
                    }
                    for (Pattern pattern : patterns) {
                        if (pattern.matcher(s).matches()) {
                            return new Object[]{pattern, s};
                        }
                    }
                }
            } catch (Throwable th) {
                // any failure while reading ends the search without a match
            }
        }
        return null;
    }

    /**
     * Joins lines, each followed by a newline, until a blank or whitespace-only line or the end of
     * input. Either case returns what was gathered, which is the empty string when the first line
     * is blank.
     */
    private String readBlock(BufferedReader reader) throws IOException {
        if (reader == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();

        while (true) {
            String line = reader.readLine();
            if (line != null && line.trim().length() > 0) {
                sb.append(line);
                sb.append("\n");
            } else {
                return sb.toString();
            }
        }
    }

}
