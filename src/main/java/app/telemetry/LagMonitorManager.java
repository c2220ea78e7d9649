/*
 * Singleton that configures and drives LooperMonitor, receives its callbacks as a LagListener, and
 * turns qualifying lag events into report maps passed to ReportConfig.track. start stores the app
 * context and config, falling back to a no-op config, builds the LooperMonitor configuration once,
 * then initialises and starts monitoring. scheduleStop, stopMonitor and resumeMonitor toggle
 * monitoring through a main-thread handler, with the stop delayed by 10 s. onLagDetected hands
 * events with at least two frames to the IO background executor. There reportLag filters them by
 * lag type and cpuUsage, and saveLag builds and dispatches a report in the main process only.
 */
package app.telemetry;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.colibrow.daltedex.monitorcompat2.R;
import com.colibrow.daltedex.monitorcompat2.backgroundmonitor.utils.BackgroundExecutor;
import com.colibrow.daltedex.monitorcompat2.loopermonitor.LooperMonitor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LagMonitorManager implements LagListener {
    private static final String logTag = StringDecryptor.decode("");
    private static final String errorLogTag = StringDecryptor.decode("");
    private static final String lagLogTag = StringDecryptor.decode("");
    private static final String reportLogTag = StringDecryptor.decode("");
    /**
     * Built on the first start and reused after that. isStarted reports only whether this is
     * non-null, so it stays true after stopMonitor.
     */
    private static LooperMonitor.Config monitor;
    /**
     * Holds whatever the latest start passed in, or the no-op default when that was null;
     * buildLagReport and classifyMethod read its tags.
     */
    private static ReportConfig config;
    private static LagMonitorManager instance;

    public static final String timeoutTag = StringDecryptor.decode("");
    public static final String buildKey = StringDecryptor.decode("");
    public static final String reportName = StringDecryptor.decode("");
    public static final String processKey = StringDecryptor.decode("");
    public static final String typeKey = StringDecryptor.decode("");
    public static final String cpuKey = StringDecryptor.decode("");
    public static final String stackKey = StringDecryptor.decode("");
    public static final String timeKey = StringDecryptor.decode("");
    public static final String classKey = StringDecryptor.decode("");
    public static final String lineKey = StringDecryptor.decode("");
    public static final String callerClassKey = StringDecryptor.decode("");
    public static final String callerLineKey = StringDecryptor.decode("");
    public static final String appNameKey = StringDecryptor.decode("");

    /**
     * An anonymous subclass with an empty body, so the set starts empty. matchesWildcard finds no
     * match until entries are added to this public set.
     */
    public static final HashSet<String> ignoredPrefixes = new HashSet<String>() {};

    private Context appContext;
    /**
     * Whether LooperMonitor is currently running. stopMonitor and resumeMonitor toggle it
     * independently of isStarted.
     */
    private boolean started;
    /**
     * Incremented on every dispatchReport call, including calls past the 100-report cap.
     */
    private int reportCount;
    private Handler handler;
    private ArrayList<Map<String, Object>> pendingReports;
    private Runnable stopTask;

    private LagMonitorManager() {
        handler = new Handler(Looper.getMainLooper());
        pendingReports = new ArrayList<>();
        stopTask = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(this);
                stopMonitor();
            }
        };
    }

    public static synchronized LagMonitorManager getInstance() {
        if (instance == null) {
            instance = new LagMonitorManager();
        }

        return instance;
    }

    public void start(Context context, ReportConfig config) {
        appContext = context.getApplicationContext();
        // The argument is stored even when null, and the next step then replaces it with the
        // default.
        LagMonitorManager.config = config;

        if (config == null) {
            useDefaultConfig();
        }

        if (monitor == null) {
            // The log directory is created under the app's files directory when this configuration
            // is built. Later starts reuse it, and LooperMonitor.init runs again.
            monitor = LooperMonitor.newConfig().setLogDir(getLogDirectory().getAbsolutePath()).setSampleInterval(100);
            if (AppMonitor2.getInstance().isStarted()) {
                Logger5.info(logTag, String.format(StringDecryptor.decode(""), monitor));
                Logger5.info(logTag, String.format(StringDecryptor.decode(""), 2.0E3D, 500.0D));
            }
        }

        LooperMonitor.init(appContext, monitor, LagMonitorManager.config, this, AppMonitor2.getInstance().isStarted());

        // pauseMonitor cancels any pending stop and calls LooperMonitor.start; monitoring then
        // counts as running.
        pauseMonitor();
        this.started = true;
        Logger5.info(logTag, StringDecryptor.decode(""));
    }

    private void useDefaultConfig() {
        config = new ReportConfig() {
            @Override
            public List<String> getTags() {
                return new ArrayList<>();
            }

            @Override
            public void track(String log, Map data) {
            }
        };
    }

    public boolean isStarted() {
        return monitor != null;
    }

    private void pauseMonitor() {
        handler.removeCallbacks(stopTask);
        synchronized (this) {
            LooperMonitor.start();
        }
    }

    public void scheduleStop() {
        // Ignored before start and while already stopped.
        if (isStarted() && started) {
            handler.removeCallbacks(stopTask);
            // Each call moves the stop to 10 s after the latest call, so frequent calls keep
            // postponing it.
            handler.postDelayed(stopTask, 10000L);
        }
    }

    private void stopMonitor() {
        // A second stop, for example from a queued stopTask, does nothing.
        if (!started) {
            return;
        }

        synchronized (this) {
            Logger5.info(logTag, StringDecryptor.decode(""));
            LooperMonitor.stop();
            this.started = false;
        }
    }

    public void resumeMonitor() {
        // Cancelling first means a resume that arrives within the 10 s window keeps monitoring
        // alive without calling LooperMonitor.resume.
        handler.removeCallbacks(stopTask);
        if (isStarted() && !started) {
            synchronized (this) {
                Logger5.info(logTag, StringDecryptor.decode(""));
                LooperMonitor.resume();
                this.started = true;
            }
        }
    }

    @Override
    public void onMessage(int level, String message) {
        if (AppMonitor2.getInstance().isStarted()) {
            // Levels up to 4 go to logTag and higher ones to errorLogTag; for example, 3 goes to
            // logTag and 6 to errorLogTag.
            Logger5.logLevel(level, level <= 4 ? logTag : errorLogTag, message);
        }
    }

    @Override
    public void onLagDetected(long blockTime, LooperMonitor.LAG_TYPE lagType, StackTraceElement[] stackTrace, double cpuUsage) {
        // Events with fewer than two frames are dropped because buildLagReport reads stackTrace[0]
        // and [1]. Reporting runs on the IO executor, off the thread being monitored.
        if (stackTrace != null && stackTrace.length >= 2) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    reportLag(blockTime, lagType, stackTrace, cpuUsage);
                }
            }, BackgroundExecutor.ThreadType.IO);
        }
    }

    private void reportLag(long blockTime, LooperMonitor.LAG_TYPE lagType, StackTraceElement[] stackTrace, double cpuUsage) {
        // The full stack is dumped only for FREEZE or NORMAL events with cpuUsage strictly above
        // 2000.
        if (AppMonitor2.getInstance().isStarted() && cpuUsage > 2.0E3D && (lagType == LooperMonitor.LAG_TYPE.FREEZE || lagType == LooperMonitor.LAG_TYPE.NORMAL)) {
            Logger5.debug(lagLogTag, String.format(StringDecryptor.decode(""), blockTime, lagType.name(), cpuUsage));
            for (StackTraceElement element : stackTrace) {
                Logger5.debug(lagLogTag, String.format(StringDecryptor.decode(""), element.getClassName(), element.getMethodName(), element.getLineNumber()));
            }
        }

        // Saving thresholds depend on type: API at 500 or more, ROOT at 2000 or more, FREEZE at
        // 5000 or more. NORMAL is never saved. Example: a FREEZE at 3000 is dumped above but not
        // saved, while an API event at exactly 500 is saved.
        if ((cpuUsage >= 500.0D && lagType == LooperMonitor.LAG_TYPE.API) || (cpuUsage >= 2.0E3D && lagType == LooperMonitor.LAG_TYPE.ROOT) || (cpuUsage >= 5.0E3D && lagType == LooperMonitor.LAG_TYPE.FREEZE)) {
            if (AppMonitor2.getInstance().isStarted()) {
                Logger5.warn(reportLogTag, String.format(StringDecryptor.decode(""), blockTime, lagType.name(), cpuUsage));
            }

            saveLag(blockTime, lagType, stackTrace, cpuUsage);
        }
    }

    @Override
    public void onDispatchStart(long threadId) {
        if (AppMonitor2.getInstance().isStarted()) {
            Logger5.debug(logTag, String.format(StringDecryptor.decode("") + threadId));
        }
    }

    @Override
    public void onDispatchEnd(long threadId) {
        if (AppMonitor2.getInstance().isStarted()) {
            Logger5.debug(logTag, String.format(StringDecryptor.decode("") + threadId));
        }
    }

    @Override
    public void onStateChanged(int frame) {
        if (AppMonitor2.getInstance().isStarted()) {
            Logger5.info(logTag, String.format(StringDecryptor.decode(""), frame));
        }
    }

    private void saveLag(long blockTime, LooperMonitor.LAG_TYPE lagType, StackTraceElement[] stackTrace, double cpuUsage) {
        // Reports from any process other than the main one are discarded.
        if (!DeviceInfo2.isMainProcess(appContext)) {
            return;
        }

        this.dispatchReport(this.buildLagReport(blockTime, lagType, stackTrace, cpuUsage));
    }

    private Map<String, Object> buildLagReport(long blockTime, LooperMonitor.LAG_TYPE lagType, StackTraceElement[] stackTrace, double cpuUsage) {
        // The top frame is reported as the class and line, and the next frame as its caller.
        StackTraceElement element1 = stackTrace[0];
        StackTraceElement element2 = stackTrace[1];

        int depth = 0;
        StringBuilder stackBuilder = new StringBuilder();

        // Frames are appended until the third frame outside the configured in-app packages.
        for (StackTraceElement element : stackTrace) {
            boolean inApp = false;
            String className = element.getClassName();
            // The tags are fetched for every frame. Null or empty tags mean no frame counts as
            // in-app, so only the first two frames are appended.
            List<String> tags = config.getTags();

            if (tags != null && tags.size() > 0) {
                for (String tag : tags) {
                    if (className.startsWith(tag)) {
                        inApp = true;
                        break;
                    }
                }
            }

            if (!inApp) {
                depth++;
            }

            // depth rises before the check, so the first two out-of-app frames are appended and
            // the third is not. Example with tag "com.a" and stack [com.a.X, android.Y, com.a.Z,
            // java.W, android.V, com.a.U]: depths are 0,1,1,2,3,3, so the first four frames are
            // appended.
            if (depth < 3) {
                stackBuilder.append(String.format(StringDecryptor.decode(""), element.getClassName(), element.getMethodName(), element.getLineNumber()));
            }
        }

        HashMap<String, Object> report = new HashMap<>();
        report.put(typeKey, lagType.name());
        report.put(timeKey, blockTime);
        // The value is truncated, not rounded: 2345.9 becomes "2345".
        report.put(cpuKey, "" + (int) cpuUsage);
        report.put(classKey, String.format(StringDecryptor.decode(""), element1.getClassName(), element1.getMethodName()));
        report.put(lineKey, "" + element1.getLineNumber());
        report.put(callerClassKey, String.format(StringDecryptor.decode(""), element2.getClassName(), element2.getMethodName()));
        report.put(callerLineKey, "" + element2.getLineNumber());
        report.put(stackKey, stackBuilder.toString());
        report.put(processKey, DeviceInfo2.getProcessSuffix(appContext));
        // Built the same way as DeviceInfo2.getDeviceInfo.
        report.put(buildKey, getDeviceInfo());
        report.put(appNameKey, appContext.getResources().getString(R.string.app_name));

        return report;
    }

    private void dispatchReport(Map<String, Object> report) {
        if (AppMonitor2.getInstance().isStarted()) {
            // A copy is logged without the stack entry, and the stack is then logged one trimmed
            // line per newline-separated piece. The map passed to track keeps all of its keys.
            Map<String, Object> reportCopy = new HashMap<>(report);
            reportCopy.remove(stackKey);
            Logger5.debug(reportLogTag, String.format(StringDecryptor.decode(""), reportCount));

            for (Map.Entry<String, Object> entry : reportCopy.entrySet()) {
                Logger5.debug(reportLogTag, String.format(StringDecryptor.decode(""), entry.getKey(), entry.getValue()));
            }

            Logger5.debug(reportLogTag, StringDecryptor.decode(""));

            String stackString = report.get(stackKey).toString();
            String[] stackLines = stackString.split("\n");
            for (String line : stackLines) {
                Logger5.debug(reportLogTag, String.format(StringDecryptor.decode(""), line.trim()));
            }

            Logger5.debug(reportLogTag, StringDecryptor.decode(""));
        }

        // The post-increment compares the old value, so calls 1 to 100 (counts 0 to 99) are
        // tracked and every later call is skipped.
        if (this.reportCount++ < 100L) {
            config.track(reportName, report);
        }
    }

    /**
     * Tags are checked before ignoredPrefixes, so a class that matches both is INAPP. A null
     * element counts as SYSTEM.
     */
    @Override
    public LooperMonitor.METHOD_TYPE classifyMethod(StackTraceElement element) {
        if (element == null) {
            return LooperMonitor.METHOD_TYPE.SYSTEM;
        }

        String className = element.getClassName();
        List<String> tags = config.getTags();
        if (tags != null && tags.size() > 0) {
            for (String tag : tags) {
                if (className.startsWith(tag)) {
                    return LooperMonitor.METHOD_TYPE.INAPP;
                }
            }
        }

        return matchesWildcard(element) ? LooperMonitor.METHOD_TYPE.INAPP_WILDCARD : LooperMonitor.METHOD_TYPE.SYSTEM;
    }

    private boolean matchesWildcard(StackTraceElement element) {
        String className = element.getClassName();
        for (String prefix : ignoredPrefixes) {
            if (className.startsWith(prefix)) return true;
        }
        return false;
    }

    public static String getDeviceInfo() {
        String host = Build.HOST.replaceAll(StringDecryptor.decode(""), StringDecryptor.decode(""));
        String manufacturer = Build.MANUFACTURER.replaceAll(StringDecryptor.decode(""), StringDecryptor.decode(""));
        String model = Build.MODEL.replaceAll(StringDecryptor.decode(""), StringDecryptor.decode(""));
        int version = Build.VERSION.SDK_INT;

        return (manufacturer + StringDecryptor.decode("") + model + StringDecryptor.decode("") + version + StringDecryptor.decode("") + host).toLowerCase(Locale.ENGLISH);
    }

    private File getLogDirectory() {
        String folderName = StringDecryptor.decode("");
        File dir = new File(appContext.getApplicationContext().getFilesDir(), folderName);
        if (!dir.exists()) {
            // The directory is returned whether or not mkdir succeeded; mkdir creates only the
            // last path element.
            dir.mkdir();
        }
        return dir;
    }
}
