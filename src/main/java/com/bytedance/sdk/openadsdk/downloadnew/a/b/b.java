package com.bytedance.sdk.openadsdk.downloadnew.a.b;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.d.k;
import com.bytedance.sdk.openadsdk.core.h_2;
import com.bytedance.sdk.openadsdk.downloadnew.control.d;
import com.bytedance.sdk.openadsdk.multipro.b_2;

import org.json.JSONObject;

import app.telemetry.AdParamsImpl;
import app.telemetry.download.api.DownloadTaskInfo;
import app.telemetry.EventParams;
import app.telemetry.download.api.PendingInstallInfo;
import app.telemetry.StringDecryptor;

public class b {

    /**
     * A null model or an empty URL gives a blank builder rather than null.
     */
    public static DownloadTaskInfo.Builder a(String downloadUrl, String tag, k adModel, JSONObject downloadModel) {
        if (adModel == null) {
            return new DownloadTaskInfo.Builder();
        }
        if (TextUtils.isEmpty(downloadUrl)) {
            return new DownloadTaskInfo.Builder();
        }
        JSONObject model = new JSONObject();
        try {
            a extra = a.a()
                    .a(tag)
                    .b(downloadModel)
                    .a(adModel);
            // The JSON from a.b() is nested under one constant key of the task's extra object; if
            // that fails, the extra object stays empty.
            model.put(StringDecryptor.decode(""), extra.b());
        } catch (Exception ignored) {
        }
        DownloadTaskInfo.Builder builder = new DownloadTaskInfo.Builder()
                .setAdId(Long.valueOf(adModel.N()).longValue())
                .setIconUrl(adModel.D() == null ? null : adModel.D().a())
                .setShowToast(h_2.c().k())
                .setShowNotification(h_2.c().k() ? false : true)
                .setLogExtra(adModel.Q())
                .setExtra(model)
                .setFilePath(d.a)
                .setDownloadUrl(downloadUrl)
                .setAutoInstall(true);
        // When b_2.b() is true the task is marked to run in an independent process; otherwise that
        // setter is not called.
        if (b_2.b()) {
            builder.setIndependentProcess(true);
        }
        return builder;
    }

    /**
     * Same fields as the explicit-URL overload, but the URL, app name and package come from
     * adModel.O(). When O() is null the builder has no download URL.
     */
    public static DownloadTaskInfo.Builder a(String tag, k adModel, JSONObject downloadModel) {
        if (adModel == null) {
            return new DownloadTaskInfo.Builder();
        }
        JSONObject model = new JSONObject();
        try {
            a extra = a.a()
                    .a(tag)
                    .b(downloadModel)
                    .a(adModel);
            model.put(StringDecryptor.decode(""), extra.b());
        } catch (Exception ignored) {
        }
        DownloadTaskInfo.Builder builder = new DownloadTaskInfo.Builder()
                .setAdId(Long.valueOf(adModel.N()).longValue())
                .setIconUrl(adModel.D() == null ? null : adModel.D().a())
                .setShowToast(h_2.c().k())
                .setShowNotification(h_2.c().k() ? false : true)
                .setLogExtra(adModel.Q())
                .setExtra(model)
                .setFilePath(d.a)
                .setAutoInstall(true);
        com.bytedance.sdk.openadsdk.core.d.b appInfo = adModel.O();
        if (appInfo != null) {
            builder.setDownloadUrl(appInfo.b())
                    .setAppName(appInfo.c())
                    .setPackageName(appInfo.d());
        }
        if (b_2.b()) {
            builder.setIndependentProcess(true);
        }
        // Pending-install data is added only when P() is non-null.
        if (adModel.P() != null) {
            PendingInstallInfo pendingInfo = new PendingInstallInfo();
            pendingInfo.setAdId(Long.valueOf(adModel.N()).longValue());
            pendingInfo.setOpenUrl(adModel.P().a());
            pendingInfo.setTitle(adModel.K());
            // A fallback URL is set unless P().c() is 2 and R() is neither 5 nor 15. For example,
            // c()=1 uses P().b(); c()=2 with R()=5 uses F(); c()=2 with R()=3 sets none.
            if (adModel.P().c() != 2 ||
                    adModel.R() == 5 ||
                    adModel.R() == 15) {
                if (adModel.P().c() == 1) {
                    pendingInfo.setFallbackUrl(adModel.P().b());
                } else {
                    pendingInfo.setFallbackUrl(adModel.F());
                }
            }
            builder.setPendingInstallInfo(pendingInfo);
        }
        return builder;
    }

    /**
     * A null adRequest gives link mode 1, download mode 0, add-to-manager false and a null extra
     * object.
     */
    public static AdParamsImpl.AdParamsBuilder a(k adRequest) {
        int linkMode = adRequest == null ? 1 : adRequest.w();
        int downloadMode = adRequest == null ? 0 : adRequest.x();
        // A non-empty aa() forces download mode 2 whatever x() returns; for example x()=3 becomes
        // 2.
        int resolvedDownloadMode = adRequest == null || TextUtils.isEmpty(adRequest.aa()) ? downloadMode : 2;
        return new AdParamsImpl.AdParamsBuilder()
                .setLinkMode(b(linkMode))
                .setDownloadMode(a(resolvedDownloadMode))
                .setBackDialogEnabled(true)
                .setAddToManager(adRequest != null && adRequest.v())
                .setRepeatDownloadEnabled(false)
                .setExtraObject(adRequest);
    }

    /**
     * Click, download and install events are on and open events are off. Every tag is eventName
     * while every label is a fixed constant. The failed event gets a label but no tag.
     */
    public static EventParams.Builder a(k adRequest, String eventName) {
        return new EventParams.Builder()
                .setClickEnabled(true)
                .setDownloadEventEnabled(true)
                .setInstallEventEnabled(true)
                .setOpenEventEnabled(false)
                .setClickTag(eventName)
                .setClickLabel(StringDecryptor.decode(""))
                .setStartTag(eventName)
                .setStartLabel(StringDecryptor.decode(""))
                .setPauseTag(eventName)
                .setPauseLabel(StringDecryptor.decode(""))
                .setFailedLabel(StringDecryptor.decode(""))
                .setContinueTag(eventName)
                .setContinueLabel(StringDecryptor.decode(""))
                .setInstallTag(eventName)
                .setInstallLabel(StringDecryptor.decode(""))
                .setOpenTag(eventName)
                .setOpenLabel(StringDecryptor.decode(""))
                .setDenyTag(eventName)
                .setDenyLabel(StringDecryptor.decode(""))
                .setButtonTag(eventName)
                .setItemTag(eventName)
                .setReferTag(eventName);
    }

    // Values 1 to 3 are kept, anything else becomes 0
    private static int a(int mode) {
        switch (mode) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                // For example, a mode of 7 or -1 ends here and becomes 0.
                return 0;
        }
    }

    // Values 0 and 2 are kept, anything else becomes 1
    private static int b(int mode) {
        switch (mode) {
            case 0:
                return 0;
            case 2:
                return 2;
            default:
                // For example, a mode of 3 ends here and becomes 1.
                return 1;
        }
    }
}
