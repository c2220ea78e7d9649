/*
 * Process-wide singleton that owns one ActivityTracker2 and one BatteryMonitor. It creates one
 * ReportBuilder per report type on first use and reuses it afterward. init must run before
 * getInstance, which throws otherwise. report returns its input unchanged when the type is null or
 * has no builder.
 */
package app.telemetry;

import android.content.Context;

import com.bytedance.tea.crash.c;

import java.util.HashMap;
import java.util.Map;

public class ReporterManager {

    private static volatile ReporterManager instance;

    private Context context;
    private ActivityTracker2 activityTracker;
    private BatteryMonitor batteryMonitor;
    private Map<c, ReportBuilder> reporters;

    private ReporterManager(Context context) {
        reporters = new HashMap<c, ReportBuilder>();

        this.context = context;

        // Built once per instance, so lifecycle callbacks and the battery receiver are registered
        // once.
        this.activityTracker = new ActivityTracker2(this.context);

        this.batteryMonitor = new BatteryMonitor(this.context);
    }

    public static ReporterManager getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }

        return instance;
    }

    public static void init(Context context) {
        // Later init calls are ignored, along with their context.
        if (instance == null) {
            instance = new ReporterManager(context);
        }
    }

    private ReportBuilder getReporter(c type) {

        ReportBuilder reporter = reporters.get(type);
        if (reporter != null) {
            return reporter;
        }

        // Only h, d and b have builders. Any other type yields null, is not cached, and goes
        // through this switch again on every call.
        switch (type) {
            case h:
                reporter = new LegacyReporter(context, activityTracker, batteryMonitor);
                break;

            case d:
                reporter = new MainProcessReporter(context, activityTracker, batteryMonitor);
                break;

            case b:
                reporter = new StandardReporter(context, activityTracker, batteryMonitor);
                break;

            default:
                break;
        }

        if (reporter != null) {
            reporters.put(type, reporter);
        }

        return reporter;

    }

    public CrashReport2 report(c type, CrashReport2 crashReport2) {
        if (type == null) {
            return crashReport2;
        }

        ReportBuilder builder = getReporter(type);
        if (builder != null) {
            // When the input report is null, the builder creates a new one, so callers must use
            // the returned value.
            return builder.fillReport(crashReport2);
        }

        return crashReport2;

    }

}
