package app.telemetry;

import android.text.TextUtils;

import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadStatsReporter {

    public static void report(JsonSource jsonSource, DownloadInfo downloadInfo, DownloadException downloadException, int eventId) {
        if (jsonSource == null) {
            return;
        }
        try {
            JSONObject jsonReport = buildReportJson(jsonSource.getSummary(), downloadInfo, downloadException, eventId);
            if (jsonReport == null) {
                jsonReport = new JSONObject();
            }
            jsonSource.applyJson(jsonReport);
        } catch (Throwable th) {
        }
    }

    private static JSONObject buildReportJson(String summary, DownloadInfo downloadInfo, DownloadException downloadException, int eventId) {
        JSONObject jSONObject = null;
        try {
            jSONObject = new JSONObject();
            int appCode = 0;
            AppInfoProvider3 appInfoProvider = AppContextHolder.getAppInfoProvider();
            String appVersion;
            String appName;
            String appVersionMinor;
            if (appInfoProvider != null) {
                appVersion = appInfoProvider.getAppVersion();
                try {
                    if (TextUtils.isDigitsOnly(appVersion)) {
                        appVersionMinor = String.valueOf(Long.valueOf(appVersion).longValue() % 100);
                    } else {
                        appVersionMinor = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    appVersionMinor = "";
                }
                appName = appInfoProvider.getAppName();
                appCode = appInfoProvider.getAppCode();
            } else {
                appVersion = "";
                appName = "";
                appVersionMinor = "";
            }
            jSONObject.put(StringDecryptor.decode(""), summary);
            jSONObject.put(StringDecryptor.decode(""), appName);
            jSONObject.put(StringDecryptor.decode(""), appVersion);
            jSONObject.put(StringDecryptor.decode(""), appVersionMinor);
            jSONObject.put(StringDecryptor.decode(""), appCode);
            jSONObject.put(StringDecryptor.decode(""), eventId);
            if (downloadInfo != null) {
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.cbd());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.cbf());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.cbh());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.ceb());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.cdc());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.cde());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.cdf());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.cby() ? 1 : 0);
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.cdm() ? 1 : 0);
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.cbr() ? 1 : 0);
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.ccb());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.cfc());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.cda() ? 1 : 0);
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.ccc());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.cdn());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.cdl() ? 1 : 0);
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.ccs() ? 1 : 0);
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.cbo() ? 1 : 0);
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.cdu().ordinal());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.ccl() ? 1 : 0);
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.cdb().ordinal());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.cdt().ordinal());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.ccu() ? 1 : 0);
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.cba() != null ? downloadInfo.cba() : "");
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.cbx() != null ? downloadInfo.cbx() : "");
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.ccy() ? 1 : 0);
                if (downloadInfo.ceh() != null) {
                    jSONObject.put(StringDecryptor.decode(""), downloadInfo.ceh().size());
                    jSONObject.put(StringDecryptor.decode(""), downloadInfo.cbs());
                }
                if (downloadInfo.ccj() != null) {
                    jSONObject.put(StringDecryptor.decode(""), downloadInfo.ccj().toString());
                }
            }
            if (downloadException != null) {
                jSONObject.put(StringDecryptor.decode(""), downloadException.a());
                jSONObject.put(StringDecryptor.decode(""), downloadException.b());
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }
}
