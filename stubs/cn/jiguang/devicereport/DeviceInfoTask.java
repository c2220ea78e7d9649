// Stand-in for JPush core's background job of the device info report (cn.jiguang.devicereport.DeviceInfoTask),
// which no registry serves: it runs the reporter's report.
package cn.jiguang.devicereport;

import android.content.Context;

import cn.jiguang.prefs2.BaseReporter;
import cn.jiguang.prefs2.BaseTask;

final class DeviceInfoTask extends BaseTask {
    private final BaseReporter reporter;
    private final Context context;

    DeviceInfoTask(BaseReporter reporter, Context context, byte unused) {
        this.reporter = reporter;
        this.context = context;
    }

    @Override
    public void execute() {
        reporter.report(context);
    }
}
