// Stand-in for Pangle's device id holder (com.bytedance.sdk.openadsdk.utils, no registry serves the SDK): the id comes from
// registering with Pangle's server, which nothing here does, so there is none.
package com.bytedance.sdk.openadsdk.utils;

public class DeviceIdUtils {
    public static String getId() {
        return null;
    }
}
