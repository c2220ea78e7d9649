// Stand-in for Bytedance crash SDK's report uploader (com.bytedance.tea.crash.upload's crash sender), which no file
// declares and no registry serves: it hands each report to the SDK's uploader stand-in (upload.b), which sends nothing
// (the SDK's server can't be had), so no report is ever accepted.
package app.telemetry;

import com.bytedance.tea.crash.upload.b;

import org.json.JSONObject;

public final class CrashUploader {

    private static final CrashUploader instance = new CrashUploader();

    private CrashUploader() {
    }

    public static CrashUploader getInstance() {
        return instance;
    }

    /** A Java crash's report, sent as it is built. */
    public boolean buildPayload(JSONObject report) {
        return upload(report);
    }

    public boolean upload(JSONObject report) {
        if (report == null || report.length() == 0) {
            return false;
        }
        return b.caz(null, report.toString(), false).caz();
    }
}
