/*
 * Installs one process-wide handler for uncaught exceptions, turns each exception into report
 * data, and passes that data to one or two callbacks before handing control on to the handler that
 * was installed before it. Either enable method stores its callback, sets its flag and calls
 * regeisterHandler, which keeps only the first context and chains the previous default handler.
 * When an exception arrives, report gathers package info, builds name-plus-cause-stack text via
 * buildReport, and fills a JSON object for each enabled path. The crash path reads lastExcName and
 * lastExcStack, which buildReport sets, and then clears them.
 */
package com.huawei.hianalytics.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;
import com.huawei.hianalytics.log.HiLog;

/**
 * Default uncaught exception handler that passes crash details to the registered callbacks.
 */
public class CrashHandler implements UncaughtExceptionHandler {
    /**
     * Set once by regeisterHandler; being non-null also marks that this handler is already
     * installed.
     */
    private Context context;

    /**
     * The default handler from before installation; uncaughtException forwards to it, and does
     * nothing at all when it is null.
     */
    private UncaughtExceptionHandler defaultHandler;

    private ReportCallback reportCallback;

    /**
     * Exception class names that buildReport skips by exact match on the full class name;
     * enableReport replaces it with a copy and disableReport empties it.
     */
    private String[] excList = new String[0];

    /**
     * Written by buildReport only when an exception passes both filters, read and reset by the
     * crash path in report.
     */
    private String lastExcName = "";

    private String lastExcStack = "";

    private static CrashHandler instance;

    private ReportCallback crashCallback;

    /**
     * Refilled by initAppInfo on every report call; entries persist, so a failed lookup leaves
     * earlier values in place.
     */
    private Map<String, String> appInfo = new HashMap<String, String>();

    private boolean reportEnable;

    private boolean crashEnable;

    /**
     * Returns the shared crash handler.
     *
     * @return the shared instance
     */
    public static CrashHandler getInstance() {
        // Locking on the class makes the null check and creation atomic, so concurrent first calls
        // still create a single instance.
        synchronized (CrashHandler.class) {
            if (instance == null) {
                instance = new CrashHandler();
            }
        }
        return instance;
    }

    private void regeisterHandler(Context mContext) {
        synchronized (CrashHandler.class) {
            // Only the first context is kept; later enable calls change callbacks and flags but do
            // not reinstall, so this handler never chains to itself.
            if (this.context == null) {
                this.context = mContext;
                this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(this);
            }
        }
    }

    private boolean isReportException(String name) {
        String[] sysExcName = new String[] {
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode("") };
        // A class whose name equals any of the ten fixed names is not reported.
        for (int i = 0; i < 10; i++) {
            if (name.equals(sysExcName[i])) {
                return false;
            }
        }
        return true;
    }

    private String getExcRecord(Throwable ex) {
        return buildReport(ex);
    }

    private void initAppInfo(Context context) {
        PackageManager pm = context.getPackageManager();

        try {
            // If the lookup fails, the catch only logs and appInfo keeps whatever it held before.
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            appInfo.put(StringDecryptor.decode(""), context.getPackageName());
            if (info != null) {
                // A null version name is replaced by a fixed value so the map never stores null
                // for it.
                String versionName = info.versionName == null ? StringDecryptor.decode("") : info.versionName;
                appInfo.put(StringDecryptor.decode(""), versionName);

            }
        } catch (PackageManager.NameNotFoundException e) {
            HiLog.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }

    }

    private String getCauseStackTrace(Throwable ex) {
        StringBuffer buffer = new StringBuffer();

        // Only the direct cause's frames are collected, not those of ex itself; an exception
        // without a cause yields an empty stack text.
        Throwable cause = ex.getCause();
        if (cause != null) {
            StackTraceElement[] array = cause.getStackTrace();
            for (StackTraceElement element : array) {
                buffer.append(element.toString().trim());
                buffer.append("\n");
            }
        }
        return buffer.toString();
    }

    /**
     * excList is checked first, then the fixed names; a match on either returns a fixed value and
     * leaves the last-exception fields untouched. Example: a passing exception whose cause has two
     * frames yields name, newline, frame one, newline, frame two, newline.
     */
    private String buildReport(Throwable ex) {
        String name = ex.getClass().getName();
        HiLog.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        for (String excFilter : excList) {
            if (name.equals(excFilter)) {
                return StringDecryptor.decode("");
            }
        }
        if (isReportException(name)) {
            lastExcName = name;
            lastExcStack = getCauseStackTrace(ex);
            return name + "\n" + lastExcStack;
        } else {
            return StringDecryptor.decode("");
        }

    }

    /**
     * Enables crash reporting through the given callback and installs this handler.
     *
     * @param context application context
     * @param reportCallback receives the crash name and stack
     */
    public void enableCrashReport(Context context, ReportCallback reportCallback) {
        this.crashCallback = reportCallback;
        crashEnable = true;
        regeisterHandler(context);
    }

    /**
     * Enables exception reporting, skipping the listed exception class names, and installs this handler.
     *
     * @param context application context
     * @param excList exception class names that are not reported
     * @param reportCallback receives the exception report
     */
    public void enableReport(Context context, String[] excList, ReportCallback reportCallback) {
        this.reportCallback = reportCallback;
        this.excList = excList.clone();
        reportEnable = true;
        regeisterHandler(context);
    }

    /**
     * Passes the exception to the enabled callbacks.
     *
     * @param ex the exception to report
     * @return false if the exception is null, true otherwise
     */
    public boolean report(Throwable ex) {
        if (ex == null) {
            return false;
        }
        initAppInfo(context);
        String report = getExcRecord(ex);

        String appName = appInfo.get(StringDecryptor.decode(""));
        String versionName = appInfo.get(StringDecryptor.decode(""));

        if (reportEnable) {
            JSONObject jsObj = new JSONObject();
            try {
                jsObj.put(StringDecryptor.decode(""), appName);
                jsObj.put(StringDecryptor.decode(""), versionName);
                // Matches of a fixed regular expression in the report text become single spaces
                // before the text is stored.
                jsObj.put(StringDecryptor.decode(""),
                        report.replaceAll(StringDecryptor.decode(""),
                                " "));
                jsObj.put(StringDecryptor.decode(""),
                        android.os.Build.VERSION.RELEASE);
            } catch (JSONException e) {
                HiLog.warn(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
            }
            reportCallback.onReport(jsObj);
        }
        // The name and stack come from this call's buildReport if the exception passed the
        // filters; otherwise they hold what earlier calls left, which is empty after any previous
        // crash-path run.
        if (crashEnable) {
            JSONObject jsObj = new JSONObject();
            try {
                jsObj.put(StringDecryptor.decode(""),
                        lastExcName);
                jsObj.put(StringDecryptor.decode(""),
                        lastExcStack);
            } catch (JSONException e) {
                HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
            crashCallback.onReport(jsObj);
            // Clearing stops one exception's details from being sent again with the next report.
            lastExcName = "";
            lastExcStack = "";
        }
        return true;
    }

    /**
     * Turns off exception reporting and clears the skipped exception list.
     */
    public void disableReport() {
        HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
        reportEnable = false;
        // Resetting the list means a later enableReport starts only from its own skip list.
        excList = new String[0];
    }

    /**
     * Turns off crash reporting.
     */
    public void disableCrashReport() {
        crashEnable = false;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Reporting happens before forwarding so callbacks run while the process is still alive;
        // without a stored context the exception is only forwarded.
        if (defaultHandler != null) {
            if (context != null) {
                HiLog.error(StringDecryptor.decode(""), StringDecryptor
                        .decode(""));
                boolean ret = report(ex);
                if (ret) {
                    HiLog.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }

            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
