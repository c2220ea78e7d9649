// Stand-in for Pangle's ad manager (com.bytedance.sdk.openadsdk.TTAdManager), which no registry serves: it makes the
// loaders that requests go through.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    // Pangle's version; Pangle itself is absent here, so there is none.
    public String getSDKVersion() {
        return null;
    }
}
