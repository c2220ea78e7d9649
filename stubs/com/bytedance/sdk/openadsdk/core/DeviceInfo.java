// Stand-in for Pangle's device profile (com.bytedance.sdk.openadsdk.core, no registry serves the SDK): the SDK's core that
// collects it is not here, so there is none; the process name comes from Android; the device id is the one the SDK
// registered (DeviceIdUtils: none here).
package com.bytedance.sdk.openadsdk.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.bytedance.sdk.openadsdk.utils.DeviceIdUtils;

import org.json.JSONObject;

public class DeviceInfo {
    public static JSONObject getDeviceData(Context context) {
        return null;
    }

    public static String getDeviceId(Context context) {
        return DeviceIdUtils.getId();
    }

    public static String getProcessName(Context context) {
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
