// Stand-in for Tencent Bugly's crash reporter (com.tencent.bugly.crashreport.CrashReport), which no file declares and
// the offline build does not have: it keeps the device and channel settings; no report is sent.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static boolean developmentDevice;
    private static String appChannel;

    public static synchronized void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    public static synchronized void setAppChannel(Context context, String channel) {
        appChannel = channel;
    }
}
