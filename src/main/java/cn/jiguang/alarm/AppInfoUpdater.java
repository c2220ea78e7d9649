/*
 * Keeps the app key stored in preferences in step with the key the app reports, and calls
 * CoreEvents.reportStart whenever the stored value is replaced.
 */
package cn.jiguang.alarm;

import android.content.Context;

import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;
import cn.jiguang.appinfo.AppInfoHelper;
import cn.jiguang.device3.StringUtils2;
import cn.jiguang.action2.CoreEvents;
import app.telemetry.StringDecryptor;

/**
 * 用当前的AppKey更新本地存储的AppKey。
 */
public final class AppInfoUpdater {
    /**
     * 比较当前AppKey与本地存储的AppKey，不同时更新本地存储
     *
     * @param context 应用的上下文环境
     * @return 是否有更新过
     */
    public static boolean updateStoredAppKey(Context context) {
        boolean update = false;
        String oldAppKey = SpHelper.getValue(context, PrefEntry.primaryString());
        String newAppKey = AppInfoHelper.getAppKey(context);
        Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(newAppKey).append(StringDecryptor.decode("")).append(oldAppKey).toString());
        // The stored key is replaced when it is blank, when it equals a fixed string, or when it
        // differs from the current key ignoring case. A null current key with a non-blank stored
        // key counts as different, so null is written.
        if ((StringUtils2.isBlank(oldAppKey) || StringDecryptor.decode("").equals(oldAppKey)) || !oldAppKey.equalsIgnoreCase(newAppKey)) {
            SpHelper.putValues(context, new PrefEntry[]{PrefEntry.primaryString().withValue(newAppKey)});
            Logger2.debugPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
            update = true;
            // The start report is sent only when the key was rewritten, and the result tells the
            // caller the same thing.
            CoreEvents.reportStart(context);
        }
        return update;
    }
}
