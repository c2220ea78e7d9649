// Stand-in for Bytedance crash SDK's report finisher, which no file declares and no registry serves: it marks the
// report with its crash kind (the device block is already in it).
package app.telemetry;

import com.bytedance.tea.crash.c;

public final class CrashExtras {

    private CrashExtras() {
    }

    public static void appendCrashInfo(CrashReport2 report, DeviceInfo deviceInfo, c type) {
        report.put("crash_type", type.a());
    }
}
