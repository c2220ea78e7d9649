/*
 * Base class for the per-type report builders. fillReport creates a report when given null, adds
 * base info, then adds plugin info; subclasses call it first and then add their own data. Most
 * values come from GlobalState and from the parameter provider captured at construction. Both
 * hooks return true here and none of the subclasses override them, so every report includes the
 * activity snapshot and a log capture that can take about three seconds.
 */
package app.telemetry;

import android.content.Context;

import com.bytedance.tea.crash.c;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public abstract class ReportBuilder {

    /**
     * Selects which custom info providers apply, and is passed to each provider.
     */
    protected c reportType;

    protected Context context;

    protected ActivityTracker2 activityTracker;

    protected BatteryMonitor batteryMonitor;

    protected ReportParams paramProvider;

    ReportBuilder(c reportType, Context context, ActivityTracker2 activityTracker, BatteryMonitor batteryMonitor) {
        this.reportType = reportType;
        this.context = context;
        this.activityTracker = activityTracker;
        this.batteryMonitor = batteryMonitor;

        // GlobalState.getConfig() must return a value by the time a builder is constructed,
        // because its result is dereferenced here.
        paramProvider = GlobalState.getConfig().getProvider();
    }

    public CrashReport2 fillReport(CrashReport2 report) {

        if (report == null) {
            report = new CrashReport2();
        }

        addBaseInfo(report);

        addPluginInfo(report);

        return report;

    }

    void addBaseInfo(CrashReport2 report) {

        if (shouldAddActivities()) {
            if (activityTracker != null) {
                report.addContext(activityTracker);
            }
        }
        // Uses GlobalState's start time, not the time of this call.
        report.setTime(GlobalState.getStartTime());
        // Stored as true when the current process is not the main one.
        report.put(StringDecryptor.decode(""), !ProcessInfoUtils.isMainProcess(context));
        report.put(StringDecryptor.decode(""), Integer.valueOf(android.os.Process.myPid()));
        // batteryMonitor must be non-null; only activityTracker is checked above.
        report.put(StringDecryptor.decode(""), Integer.valueOf(batteryMonitor.getBatteryLevel()));
        report.addCounters(paramProvider.getCounters());
        report.addStringArray(GlobalState.getCustomTags());

        report.setErrorCode(GlobalState.getState(), GlobalState.getProcessName());

        report.addStringList(paramProvider.getStackLines());

        report.addObject(StorageInfo.toStorageJson(context));

        // Synchronous: this launches an external process and waits for it, for up to about three
        // seconds.
        if (shouldAddLogcat()) {
            addLogcat(report);
        }

        report.setSubject(paramProvider.getSessionId());

        final String encodedName = GlobalState.getEncodedName();
        if (encodedName != null) {
            report.put(StringDecryptor.decode(""), encodedName);
        }

        if (GlobalState.isDebugEnabled()) {
            report.put(StringDecryptor.decode(""), Integer.valueOf(1));
        }

        report.addStringMap(GlobalState.getSettings().getStringMap());

        // Each call generates a new random UUID.
        report.put(StringDecryptor.decode(""), UUID.randomUUID().toString());

    }

    /**
     * Copies up to four values from the config params. The last two are stored as Integer when
     * their string form parses, otherwise as the original object. Example: "42" becomes 42, while
     * "4.2" fails to parse and stays as given. A null value throws on toString, and the catch then
     * stores that null.
     */
    void addExtras(CrashReport2 report) {

        Map<String, Object> extras = GlobalState.getConfig().buildParams();
        if (extras == null) {
            return;
        }

        if (extras.containsKey(StringDecryptor.decode(""))) {
            report.put(StringDecryptor.decode(""), extras.get(StringDecryptor.decode("")));
        }

        if (extras.containsKey(StringDecryptor.decode(""))) {
            report.put(StringDecryptor.decode(""), extras.get(StringDecryptor.decode("")));
        }

        if (extras.containsKey(StringDecryptor.decode(""))) {
            try {
                report.put(StringDecryptor.decode(""), Integer.valueOf(Integer.parseInt(extras.get(StringDecryptor.decode("")).toString())));
            } catch (Exception e) {
                report.put(StringDecryptor.decode(""), extras.get(StringDecryptor.decode("")));
            }
        }

        if (extras.containsKey(StringDecryptor.decode(""))) {
            try {
                report.put(StringDecryptor.decode(""), Integer.valueOf(Integer.parseInt(extras.get(StringDecryptor.decode("")).toString())));
            } catch (Exception e) {
                report.put(StringDecryptor.decode(""), extras.get(StringDecryptor.decode("")));
            }
        }

    }

    private void addPluginInfo(CrashReport2 report) {

        // A null list adds nothing; an empty list still adds an empty object.
        List<CustomInfoProvider> providerList = GlobalState.getSettings().getCustomInfoProviders(reportType);
        if (providerList == null) {
            // custom info providers not found.
            return;
        }

        JSONObject customInfo = new JSONObject();

        for (CustomInfoProvider provider : providerList) {
            Map<? extends String, ? extends String> map = provider.getCustomInfo(reportType);

            if (map == null) {
                continue;

            }

            try {

                // Later providers overwrite earlier ones on duplicate keys. A throw while copying
                // keeps the keys already copied and moves to the next provider, but a throw from
                // getCustomInfo itself is not caught.
                for (String customKey : map.keySet()) {
                    customInfo.put(customKey, map.get(customKey));
                }

            } catch (Throwable t) {

            }
        }

        report.put(StringDecryptor.decode(""), customInfo);

    }

    protected void addLogcat(CrashReport2 report) {
        // CrashConfig passes its size value to the command as a line count, not a byte count.
        report.addStringArray(LogcatCollector.collectLogcat(GlobalState.getExtraInfo().getMaxLogSize(), GlobalState.getExtraInfo().getLogLevel()));
    }

    /**
     * Overridable hooks; both default to including the data.
     */
    protected boolean shouldAddActivities() {
        return true;
    }

    protected boolean shouldAddLogcat() {
        return true;
    }

}
