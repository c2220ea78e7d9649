/*
 * Returns the resource id used as the notification icon: first a resource found by a decoded name
 * and type in the app's own package, otherwise the application's icon from its ApplicationInfo; if
 * that fallback throws, the result stays 0.
 */
package cn.jpush.android.notification;

import android.content.Context;

import cn.jpush.android.helper.Logger;

import app.telemetry.StringDecryptor;

/**
 * 解析通知图标资源 ID
 */
public class NotificationIconResolver {

    public static int getIconResId(final Context context) {
        // 先按资源名查找图标
        int iconRes = context.getResources().getIdentifier(StringDecryptor.decode(""),StringDecryptor.decode(""),
                context.getPackageName());
        // 找不到时使用 Application 的 icon
        if (iconRes == 0) {
            try {
                iconRes = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).icon;
                Logger.i(StringDecryptor.decode(""),StringDecryptor.decode(""));
            } catch (Throwable e) {
                Logger.ee(StringDecryptor.decode(""),StringDecryptor.decode(""), e);
            }
        }
        return iconRes;
    }
}
