/*
 * Report builder for type c.d. It runs the base fill and adds device info merged with config and
 * crash-logger params plus the channel tag. It then stores the current process name and passes the
 * report, device info and type to CrashExtras.appendCrashInfo.
 */
package app.telemetry;

import android.content.Context;

import com.bytedance.tea.crash.c;

class MainProcessReporter extends ReportBuilder {

    MainProcessReporter(Context context, ActivityTracker2 activityTracker, BatteryMonitor batteryMonitor) {
        super(c.d, context, activityTracker, batteryMonitor);
    }

    @Override
    public CrashReport2 fillReport(CrashReport2 report) {
        report = super.fillReport(report);

        DeviceInfo deviceInfo = DeviceInfo.collect(context);
        deviceInfo.mergeParams(GlobalState.getConfig().buildParams());
        deviceInfo.mergeParams(GlobalState.getCrashLogger().buildParams());
        deviceInfo.putNonEmptyTag(paramProvider.getChannel());
        report.addDeviceInfo(deviceInfo);

        report.put(StringDecryptor.decode(""), ProcessInfoUtils.getCurrentProcessName(context));

        CrashExtras.appendCrashInfo(report, deviceInfo, reportType);

        return report;
    }

}
