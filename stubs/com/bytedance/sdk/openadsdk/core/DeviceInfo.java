// Stand-in for Pangle's device profile (com.bytedance.sdk.openadsdk.core, no registry serves the SDK): the SDK's core that
// collects it is not here, so there is none.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import org.json.JSONObject;

public class DeviceInfo {
    public static JSONObject getDeviceData(Context context) {
        return null;
    }
}
