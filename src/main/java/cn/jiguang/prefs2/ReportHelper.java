package cn.jiguang.prefs2;

import android.content.Context;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.channel.ChannelManager;
import cn.jiguang.device3.DeviceUtils;
import cn.jiguang.device4.DeviceInfo;
import cn.jiguang.alarm.ActionDispatcher;
import cn.jiguang.action2.CoreEvents;
import cn.jiguang.internal.JConstants;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public final class ReportHelper {
    public static String getTypeName(int type) {
        ActionDispatcher.getInstance();
        return ActionDispatcher.getSdkVersionByRegPriority(type);
    }

    public static void reportEvent(Context context, Object data) {
        JCoreManager.onEvent(context, StringDecryptor.decode(""), 39, null, null, data);
    }

    public static void reportEventWithExtra(Context context, Object data, Object extra) {
        JCoreManager.onEvent(context, StringDecryptor.decode(""), 15, null, null, data, extra);
    }

    public static void handleResponse(Context context, JSONObject response) {
        try {
            JSONObject jsonResp = response.getJSONObject(StringDecryptor.decode(""));
            cn.jiguang.log2.Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(jsonResp).toString());

            int code = jsonResp.optInt(StringDecryptor.decode(""), -1);
            switch (code) {
                case -1:
                    cn.jiguang.log2.Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    break;
                case 0:
                    cn.jiguang.log2.Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    CoreEvents.reportCount(context, code);
                    break;
                case 1:
                    cn.jiguang.log2.Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    CoreEvents.reportCount(context, code);
                    ChannelManager.getInstance().sendSingleMessageRequest(context, DeviceInfo.getUid(context));
                    ChannelManager.deleteCachedFile(context, context.getPackageName());
                    break;
                default:
                    cn.jiguang.log2.Logger2.warn(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(code).toString());
                    return;
            }
        } catch (Exception e) {
            cn.jiguang.log2.Logger2.warn(StringDecryptor.decode(""),
                    new StringBuilder(StringDecryptor.decode("")).append(e.getMessage()).toString());
        }
    }

    public static boolean checkPermission(Context context) {
        if (JConstants.isAndroidQ(context, true, StringDecryptor.decode(""))
                && !CoreEvents.enabled
                && !DeviceUtils.hasPermission(context, StringDecryptor.decode(""))) {
            cn.jiguang.log2.Logger2.error(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return false;
        }
        return true;
    }
}
