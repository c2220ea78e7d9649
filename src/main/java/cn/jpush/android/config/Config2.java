/*
 * Holds two mutable static settings and reports whether third-party support is on, falling back to
 * true if reading JPushConstants.THIRD_ENABLE throws.
 */
package cn.jpush.android.config;

import cn.jpush.android.local.JPushConstants;

import app.telemetry.StringDecryptor;

public class Config2 {

    public static int timeoutSeconds = 360;
    public static String tag = StringDecryptor.decode("");

    public static boolean isThirdEnabled() {
        try {
            return JPushConstants.THIRD_ENABLE;
        } catch (Throwable e) {
            // fallthrough
        }
        return true;
    }
}
