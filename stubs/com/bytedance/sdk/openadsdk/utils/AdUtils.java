// Stand-in for Pangle's ad utilities (com.bytedance.sdk.openadsdk.utils, no registry serves the SDK): the default ad id the
// SDK's server hands out and the device id it registers; none was handed out here.
package com.bytedance.sdk.openadsdk.utils;

public class AdUtils {
    public static String getDefaultId() {
        return null;
    }

    public static String getDeviceId() {
        return DeviceIdUtils.getId();
    }
}
