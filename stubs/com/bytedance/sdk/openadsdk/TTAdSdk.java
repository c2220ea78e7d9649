// Stand-in for Pangle's SDK entry (com.bytedance.sdk.openadsdk.TTAdSdk), which no registry serves: it hands out the
// ad manager; Pangle itself is absent, so no ad loads through it (no fill).
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    // Pangle itself, which would start with the app's settings, is absent: it hands out the manager only.
    public static TTAdManager init(android.content.Context context, TTAdConfig adConfig) {
        return MANAGER;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
