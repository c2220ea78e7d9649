/*
 * Report builder for type c.h. It runs the shared base fill, then attaches device info merged with
 * the config params and crash-logger params and tagged with the provider's channel.
 */
package app.telemetry;

import android.content.Context;

import com.bytedance.tea.crash.c;

@Deprecated
class LegacyReporter extends ReportBuilder {

    LegacyReporter(Context context, ActivityTracker2 activityTracker, BatteryMonitor batteryMonitor) {
        super(c.h, context, activityTracker, batteryMonitor);
    }

    @Override
    public CrashReport2 fillReport(CrashReport2 report) {
        report = super.fillReport(report);

        DeviceInfo deviceInfo = DeviceInfo.collect(context);
        deviceInfo.mergeParams(GlobalState.getConfig().buildParams());
        deviceInfo.mergeParams(GlobalState.getCrashLogger().buildParams());
        deviceInfo.putNonEmptyTag(paramProvider.getChannel());
        report.addDeviceInfo(deviceInfo);

        return report;
    }

}
