/*
 * Answers the downloader's connectivity query by asking the SDK manager whether the network is
 * available. The context passed in is held only through a weak reference, so this object does not
 * keep it from being collected.
 */
package com.bytedance.sdk.openadsdk.downloadnew.common;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;

import java.lang.ref.WeakReference;

import app.telemetry.ConfigCallback2;

public class ConnectivityChecker implements ConfigCallback2 {

    private final WeakReference<Context> contextRef;

    public ConnectivityChecker(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public boolean isConnected() {
        return AdSdkManager.getInstance().isNetworkAvailable();
    }
}
