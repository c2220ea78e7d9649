/*
 * Initializes crash reporting once per process. The shorter init overloads fill in defaults and
 * funnel into the six-argument form. That form validates its arguments, sets up global state and
 * the reporter manager, and attaches a CrashReporter when asked. It then posts log-store setup,
 * report scheduling and the optional monitor start to the shared background thread.
 */
package app.telemetry;

import android.app.Application;
import android.content.Context;

public final class CrashSdk {

    private static boolean taskEnabled;
    private static boolean reportEnabled;
    private static boolean initialized;
    private static boolean debug;

    public static synchronized void init(Context context,
                                         ReportParams params,
                                         boolean enableCrashReporter,
                                         boolean enableReportTask) {
        init(context, params, enableCrashReporter, false, enableReportTask);
    }

    public static synchronized void init(Context context,
                                         ReportParams params,
                                         boolean enableCrashReporter,
                                         boolean debugMode,
                                         boolean enableReportTask) {
        // enableCrashReporter is passed for enableUpload as well, so this overload never enables
        // upload without the reporter.
        init(context, params, enableCrashReporter, enableCrashReporter, debugMode, enableReportTask);
    }

    public static synchronized void init(Context context,
                                         ReportParams params,
                                         boolean enableCrashReporter,
                                         boolean enableUpload,
                                         boolean debugMode,
                                         boolean enableReportTask) {
        // After a completed init, later calls return at once, even with different arguments.
        // Synchronization keeps concurrent first calls from both passing this check.
        if (initialized) {
            return;
        }

        if (context == null) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }

        if (params == null) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }

        // A non-Application context is replaced by its application context before it is stored in
        // global state and captured by the background task.
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }

        // In the crash upload process, init returns without setting initialized, so nothing is set
        // up there.
        if (ProcessInfoUtils.isCrashUploadProcess(context)) {
            return;
        }

        GlobalState.init(context, params);
        ReporterManager.init(context);

        // taskEnabled becomes true if either flag is set, but the listener is attached only for
        // enableCrashReporter.
        if (enableCrashReporter || enableUpload) {
            CrashHandler crashHandler = CrashHandler.getInstance();
            if (enableCrashReporter) {
                crashHandler.setListener(new CrashReporter(context));
            }

            taskEnabled = true;
        }

        debug = debugMode;
        // initialized is set before the background work runs, so a second init cannot queue that
        // work twice.
        initialized = true;
        reportEnabled = enableReportTask;

        final Context appContext = context;
        // Runs on the shared background thread, which keeps log-store setup and scheduling off the
        // caller's thread.
        BackgroundThreads.getHandler().post(new Runnable() {
            @Override
            public void run() {
                LogStore store = LogStore.getInstance();
                store.init(appContext);
                ReportTask2.schedule(appContext);
                if (enableReportTask) {
                    CrashMonitor2 monitor = CrashMonitor2.getInstance(appContext);
                    monitor.start();
                }
            }
        });
    }

    public static void setUncaughtHandler(UncaughtHandler uncaughtHandler) {
        GlobalState.getSettings().setUncaughtHandler(uncaughtHandler);
    }
}
