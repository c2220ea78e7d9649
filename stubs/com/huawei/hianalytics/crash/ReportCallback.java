// Stand-in for HiAnalytics' crash report callback (com.huawei.hianalytics.crash.ReportCallback), which no registry
// serves: CrashHandler hands each crash or event report, as JSON, to it.
package com.huawei.hianalytics.crash;

import org.json.JSONObject;

public interface ReportCallback {
    void onReport(JSONObject report);
}
