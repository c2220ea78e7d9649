/*
 * Static helpers for ad downloads. They decide whether task parameters form an ad task, start a
 * download from a DownloadTaskConfig, and optionally show a message unless a configured install
 * strategy was launched instead. The rest map integer status codes to simple predicates.
 */
package app.telemetry;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdDownloadUtils {


    /**
     * All three conditions must hold: the ad flag, the AdTaskParamsImpl type and model type 1.
     * bindTask uses this to decide whether to force the size value.
     */
    static boolean isAdTask(DownloadInfo downloadInfo) {
        return downloadInfo.isAd() && downloadInfo instanceof AdTaskParamsImpl && 
                downloadInfo.getModelType() == 1;
    }

    /**
     * Returns 0 without starting anything when the config has no URL or context. Otherwise the
     * download id is returned whether or not a message is shown. The message appears only when no
     * strategy was launched and the params ask for a toast; an empty configured title falls back
     * to one of two strings chosen by downloadShow.
     */
    public static int sendAdEvent(DownloadInfo params, boolean downloadShow, DownloadTaskConfig config) {
        if (config == null || TextUtils.isEmpty(config.getUrl()) || config.getContext() == null) {
            return 0;
        }
        int downloadId = DownloadHelper.getInstance().startDownload(config);
        DownloadSettings builder = DownloadSettings.getByJson(config.getDownloadSettings());
        boolean isOpenInNewWindow = matchesCondition(config, builder);
        if (!isOpenInNewWindow && params.isShowToast()) {
            String title = builder.getString(StringDecryptor.decode(""));
            if (TextUtils.isEmpty(title)) {
                title = downloadShow ? 
                        StringDecryptor.decode("") :
                        StringDecryptor.decode("");
            }
            DownloadConfig2.getDialogProvider().showMessage(2, 
                    config.getContext(), params, title, null, 0);
        }
        return downloadId;
    }

    /**
     * Runs only when the settings flag is true. It takes the first array item whose string field
     * matches the configured value and returns whether UnknownSourceInstaller started with it; no
     * match returns false.
     */
    private static boolean matchesCondition(DownloadTaskConfig config, 
                                            DownloadSettings builder) {
        boolean isOpenInNewWindow = false;
        if (builder.getBoolean(StringDecryptor.decode(""))) {
            JSONArray array = builder.getJsonArray(StringDecryptor.decode(""));
            int len = array.length();
            JSONObject matchedStrategy = null;
            for (int i = 0; i < len; i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    String forwardType = item.optString(StringDecryptor.decode(""));
                    if (StringDecryptor.decode("").equals(forwardType)) {
                        matchedStrategy = item;
                        break;
                    }
                }
            }
            if (matchedStrategy != null) {
                isOpenInNewWindow = UnknownSourceInstaller.startWithLimit(AppContextHolder.getAppContext(),
                        null, matchedStrategy, new InstallInfo());
            }
        }
        return isOpenInNewWindow;
    }

    /**
     * Codes 1 and 2 both pass, so code 1 satisfies this check and isEarlyStatus at the same time.
     */
    static boolean isOpenOrInstall(int status) {
        return status == 2 || status == 1;
    }

    static boolean isEarlyStatus(int status) {
        return status == 0 || status == 1;
    }

    static boolean isInstalledStatus(int status) {
        return status == 2;
    }

}
