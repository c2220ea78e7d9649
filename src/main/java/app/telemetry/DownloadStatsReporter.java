/*
 * Builds a flat JSON report about one download event and hands it back to a caller-supplied
 * JsonSource. report is the entry point: it takes a summary string from the source, has
 * buildReportJson assemble the object, then passes that object to applyJson. buildReportJson fills
 * one JSONObject from three inputs: host app details from AppContextHolder's provider,
 * DownloadInfo fields when a DownloadInfo is given, and the DownloadException code and message
 * when an exception is given.
 */
package app.telemetry;

import android.text.TextUtils;

import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadStatsReporter {

    /**
     * A null source means no report is built, and any Throwable from building or applying is
     * swallowed, so callers never see a failure. A runtime exception inside buildReportJson, such
     * as a null getCacheStatus, is not a JSONException, so it escapes that method and lands here;
     * applyJson is then skipped for that event.
     */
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

    /**
     * On a JSONException the remaining puts are skipped, so the caller may receive a partly filled
     * object rather than a complete one.
     */
    private static JSONObject buildReportJson(String summary, DownloadInfo downloadInfo, DownloadException downloadException, int eventId) {
        JSONObject jSONObject = null;
        try {
            jSONObject = new JSONObject();
            // Without a provider, appCode stays 0 and the three strings stay empty, so the header
            // keys are still written with neutral values.
            int appCode = 0;
            AppInfoProvider3 appInfoProvider = AppContextHolder.getAppInfoProvider();
            String appVersion;
            String appName;
            String appVersionMinor;
            if (appInfoProvider != null) {
                appVersion = appInfoProvider.getAppVersion();
                try {
                    // Only an all-digit version gets a minor part, which is its last two decimal
                    // digits: "80312" gives 80312 % 100 = 12, written as "12".
                    if (TextUtils.isDigitsOnly(appVersion)) {
                        appVersionMinor = String.valueOf(Long.valueOf(appVersion).longValue() % 100);
                    } else {
                        appVersionMinor = "";
                    }
                } catch (Exception e) {
                    // An empty version passes isDigitsOnly but fails Long.valueOf; a digit string
                    // beyond the long range or a null version also ends here, and each case
                    // reports an empty minor part.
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
            // These header keys are written even when downloadInfo and downloadException are both
            // null, so every report carries the summary, app details and eventId.
            jSONObject.put(StringDecryptor.decode(""), summary);
            jSONObject.put(StringDecryptor.decode(""), appName);
            jSONObject.put(StringDecryptor.decode(""), appVersion);
            jSONObject.put(StringDecryptor.decode(""), appVersionMinor);
            jSONObject.put(StringDecryptor.decode(""), appCode);
            jSONObject.put(StringDecryptor.decode(""), eventId);
            if (downloadInfo != null) {
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.getDownloadId());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.getName());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.getUrl());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.getElapsedMs());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.getDownloadedBytes());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.getTotalBytes());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.getCostMs());
                // Booleans are sent as 1 or 0 throughout this block, not as JSON true or false.
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.isNeedsRefresh() ? 1 : 0);
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.isUseOriginalName() ? 1 : 0);
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.isPartial() ? 1 : 0);
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.getMediaKey());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.getChunkCount());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.isSizeUnknown() ? 1 : 0);
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.getBaseLength());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.getPendingBytes());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.hasIntegrityData() ? 1 : 0);
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.isUseSegments() ? 1 : 0);
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.isNoDelete() ? 1 : 0);
                // Enums go out by ordinal, so reordering their constants changes the numbers
                // reported for the same state.
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.getCacheStatus().ordinal());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.isSingleFile() ? 1 : 0);
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.getCheckState().ordinal());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.getStatus().ordinal());
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.isEncrypted() ? 1 : 0);
                // Null headers and a null redirect URL become empty strings, so these two keys are
                // present on every report that has a DownloadInfo.
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.getResponseHeaders() != null ? downloadInfo.getResponseHeaders() : "");
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.getRedirectUrl() != null ? downloadInfo.getRedirectUrl() : "");
                jSONObject.put(StringDecryptor.decode(""), downloadInfo.isAllowSegment() ? 1 : 0);
                // The backup count and segment index are written together and only when a backup
                // list exists, so their absence means there was no list.
                if (downloadInfo.getBackupUrls() != null) {
                    jSONObject.put(StringDecryptor.decode(""), downloadInfo.getBackupUrls().size());
                    jSONObject.put(StringDecryptor.decode(""), downloadInfo.getSegmentIndex());
                }
                if (downloadInfo.getSegmentUrls() != null) {
                    // Sent as the list's toString() text, not as a JSON array.
                    jSONObject.put(StringDecryptor.decode(""), downloadInfo.getSegmentUrls().toString());
                }
            }
            if (downloadException != null) {
                jSONObject.put(StringDecryptor.decode(""), downloadException.getCode());
                jSONObject.put(StringDecryptor.decode(""), downloadException.getErrorMessage());
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }
}
