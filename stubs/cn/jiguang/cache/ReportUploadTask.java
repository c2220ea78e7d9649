// Stand-in for JPush core's task that uploads one cached report file (cn.jiguang.cache.ReportUploadTask), which
// no registry serves: it hands the report to ReportUploader.sendReport.
package cn.jiguang.cache;

import android.content.Context;

import java.io.File;
import java.util.Set;

import org.json.JSONObject;

final class ReportUploadTask implements Runnable {
    private final Context context;
    private final Set<String> keys;
    private final JSONObject report;
    private final File file;

    ReportUploadTask(Context context, Set<String> keys, JSONObject report, File file) {
        this.context = context;
        this.keys = keys;
        this.report = report;
        this.file = file;
    }

    @Override
    public void run() {
        ReportUploader.sendReport(context, keys, report, file, null);
    }
}
