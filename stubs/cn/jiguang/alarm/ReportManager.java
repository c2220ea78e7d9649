// Stand-in for JPush core's sender of reports over its report hosts (cn.jiguang.alarm.ReportManager), which no
// registry serves: no connection leaves this machine, so no host is reached and a report that is sent finishes
// as not sent (its callback gets -1).
package cn.jiguang.alarm;

import android.content.Context;

import cn.jiguang.connect.HostPort;

final class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    static ReportManager getInstance() {
        return INSTANCE;
    }

    void connectHost(Context context, HostPort host) {
    }

    void disconnectHost(Context context, HostPort host) {
    }

    void onHostTimeout(Context context, HostPort host, int code) {
    }

    void releaseHost(HostPort host, int priority) {
    }

    void sendReport(Context context, ReportRequest request) {
        if (request.callback != null) {
            request.callback.onFinish(-1);
        }
    }
}
