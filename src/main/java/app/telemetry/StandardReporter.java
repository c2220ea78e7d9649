/*
 * Report builder for type c.b. After the base fill it adds two fixed values and the extras from
 * addExtras. It then adds device info merged with config and crash-logger params plus the channel
 * tag, and finishes with CrashExtras.appendCrashInfo.
 */
package app.telemetry;

import android.content.Context;

import com.bytedance.tea.crash.c;

class StandardReporter extends ReportBuilder {

    StandardReporter(Context context, ActivityTracker2 activityTracker, BatteryMonitor batteryMonitor) {
        super(c.b, context, activityTracker, batteryMonitor);
    }

    @Override
    public CrashReport2 fillReport(CrashReport2 report) {
        report = super.fillReport(report);

        report.put(StringDecryptor.decode(""), 1);
        report.put(StringDecryptor.decode(""), StringDecryptor.decode(""));

        // Of the builders shown, this is the only one that calls addExtras; config params are then
        // built a second time for the device info below.
        addExtras(report);

        DeviceInfo deviceInfo = DeviceInfo.collect(context);
        deviceInfo.mergeParams(GlobalState.getConfig().buildParams());
        deviceInfo.mergeParams(GlobalState.getCrashLogger().buildParams());
        deviceInfo.putNonEmptyTag(paramProvider.getChannel());
        report.addDeviceInfo(deviceInfo);

        CrashExtras.appendCrashInfo(report, deviceInfo, reportType);

        return report;
    }

}
