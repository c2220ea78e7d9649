/*
 * Captures a crash as text once, at construction: device and package details, then the throwable
 * and its whole cause chain. The result is split into a full report, a one-line summary and the
 * stack trace alone. The constructor calls buildReport, which writes device lines into one builder
 * and the trace and summary into separate builders. It then stores them in a ReportContent that
 * the getters return unchanged.
 */
package app.telemetry;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class CrashReport3 {

    private Context context;
    private final Thread thread;
    private final Throwable throwable;
    private ReportContent report;

    /**
     * The fields must be assigned before buildReport runs, because the device section reads
     * context and thread. The report is built once here and never rebuilt.
     */
    public CrashReport3(Context context, Thread thread, Throwable throwable) {
        this.context = context;
        this.thread = thread;
        this.throwable = throwable;
        this.report = buildReport();
    }

    public Thread getThread() {
        return thread;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String getSummary() {
        return report.summary;
    }

    public ReportContent getReport() {
        return report;
    }

    /**
     * The full text is the device block, an empty line, then the stack trace, so fullText always
     * ends with stackTrace. With a null throwable, summary and stackTrace are both empty.
     */
    private ReportContent buildReport() {
        StringBuilder info = new StringBuilder();
        appendDeviceInfo(info);
        StringBuilder summaryBuilder = new StringBuilder();
        StringBuilder stackTraceBuilder = new StringBuilder();
        appendThrowable(stackTraceBuilder, summaryBuilder);
        StringBuilder reportBuilder = info.append("\n").append(stackTraceBuilder);
        return new ReportContent(reportBuilder.toString(), summaryBuilder.toString(), stackTraceBuilder.toString());
    }

    /**
     * Walks the cause chain outward to inward through getCause, writing a header line and then one
     * line per stack frame for each throwable, so lastCause ends as the innermost one. Example: a
     * wrapper exception with one cause gives two header blocks, and the summary names only the
     * cause's class.
     */
    private void appendThrowable(StringBuilder stackTraceBuilder, StringBuilder summaryBuilder) {
        Throwable t = this.throwable;
        Throwable lastCause = null;
        while (t != null) {
            if (lastCause == null) {
                String header = StringDecryptor.decode("") + t.getClass().getName();
                appendLine(stackTraceBuilder, header, t.getMessage());
            } else {
                String header = StringDecryptor.decode("") + t.getClass().getName();
                appendLine(stackTraceBuilder, header, t.getMessage());
            }

            StackTraceElement[] elements = t.getStackTrace();
            for (StackTraceElement element : elements) {
                stackTraceBuilder.append(StringDecryptor.decode("") + element.toString() + "\n");
            }

            lastCause = t;
            t = t.getCause();
        }

        try {
            if (throwable == null) {
                return;
            }
            // With a cause chain the summary names the innermost throwable
            if (throwable.getCause() != null && lastCause != null) {
                summaryBuilder.append(StringDecryptor.decode(""));
                summaryBuilder.append(lastCause.getClass().getName());
            } else {
                summaryBuilder.append(throwable.getClass().getName());
                // Without a cause, the summary is the class name, plus the separator and message
                // only when a message exists.
                if (throwable.getMessage() != null) {
                    summaryBuilder.append(StringDecryptor.decode(""));
                    summaryBuilder.append(throwable.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void appendDeviceInfo(StringBuilder info) {
        appendLine(info, StringDecryptor.decode(""), Build.MANUFACTURER);
        appendLine(info, StringDecryptor.decode(""), Build.MODEL);
        appendLine(info, StringDecryptor.decode(""), Build.VERSION.RELEASE);
        appendLine(info, StringDecryptor.decode(""), Build.CPU_ABI);
        appendLine(info, StringDecryptor.decode(""), Build.CPU_ABI2);
        String packageName = context.getPackageName();
        appendLine(info, StringDecryptor.decode(""), packageName);
        PackageInfo pkg = getPackageInfo(packageName);
        appendLine(info, StringDecryptor.decode(""), pkg.versionCode);
        appendLine(info, StringDecryptor.decode(""), isSystemApp());
        if (thread != null) {
            appendLine(info, StringDecryptor.decode(""), thread.getName());
        }
    }

    private boolean isSystemApp() {
        // True when the FLAG_SYSTEM bit is set in the application flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Asks PackageManager for this package with flags 0, so no optional sections are requested.
     * Any exception is printed and null is returned.
     */
    private PackageInfo getPackageInfo(String packageName) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * Each entry becomes key, separator, value and a newline. StringBuilder.append(Object) writes
     * a null value as the text null, so a missing Build field still yields a line.
     */
    private void appendLine(StringBuilder info, String key, Object value) {
        info.append(key).append(StringDecryptor.decode("")).append(value).append("\n");
    }

    /**
     * Holds the three report strings, which are assigned only by the private constructor. Because
     * it is an inner class, the outer getSummary reads summary directly.
     */
    class ReportContent {
        private String fullText;
        private String summary;
        private String stackTrace;

        private ReportContent(String fullText, String summary, String stackTrace) {
            this.fullText = fullText;
            this.summary = summary;
            this.stackTrace = stackTrace;
        }

        public String getSummary() {
            return summary;
        }

        public String getStackTrace() {
            return stackTrace;
        }
    }
}
