// Stand-in for Pangle's global settings (com.bytedance.sdk.openadsdk.core, no registry serves the SDK): what TTAdSdk's init
// hands it (none here: the SDK's init is not in this source) and whether the network can be reached.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdSdkManager {
    private static final AdSdkManager INSTANCE = new AdSdkManager();
    private volatile String configValue;

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public String getConfigValue() {
        return configValue;
    }

    public boolean isNetworkAvailable() {
        Context context = AppContext.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
