// Stand-in for JPush's bridge to its core (cn.jpush.android.helper.JCoreHelper), which no registry serves.
// The app key comes from what the core was given or from the manifest's JPUSH_APPKEY; there is no
// connection to JPush's servers here, so nothing is registered (no registration id) and requests and
// packets are not sent.
package cn.jpush.android.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.internal.JConstants;

public final class JCoreHelper {
    private static final String TAG = "JCoreHelper";

    private JCoreHelper() {
    }

    public static String getAppKey(Context context) {
        if (!TextUtils.isEmpty(JConstants.APP_KEY)) {
            return JConstants.APP_KEY;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                JConstants.APP_KEY = info.metaData.getString("JPUSH_APPKEY");
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            Logger.w(TAG, "no app key", e);
        }
        return JConstants.APP_KEY;
    }

    /** The id JPush's server gives on registration: none, as no registration reaches it here. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void runActionWithService(Context context, String sdkType, String action, Bundle bundle) {
        Logger.d(TAG, "action not run, no core service:", action);
    }

    public static void sendRequest(Context context, String sdkType, int cmd, int version, long rid, long timeout,
                                   byte[] body) {
        Logger.d(TAG, "request not sent, no connection: cmd", cmd, "rid", rid);
    }

    public static void sendData(Context context, String sdkType, int cmd, int version, long rid, byte[] body) {
        Logger.d(TAG, "data not sent, no connection: cmd", cmd, "rid", rid);
    }

    public static void reportSdkType(Context context, String sdkType, int type, int value, Object version) {
        Logger.d(TAG, "sdk type", sdkType, type, value, version);
    }

    public static void triggerSceneCheck(Context context) {
    }

    public static Object getDyInfo(Context context, int type) {
        return null;
    }

    public static void updateDy(Context context, int type) {
    }
}
