// Stand-in for HiAnalytics' stream and network helpers (com.huawei.hianalytics.log.util.NetworkUtils2), which no
// registry serves: closes a stream quietly (the int names the call site in the SDK's log) and names the active network.
package com.huawei.hianalytics.log.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.Closeable;
import java.io.IOException;

public final class NetworkUtils2 {
    private NetworkUtils2() {
    }

    public static void closeQuietly(int site, Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            com.huawei.hianalytics.log.HiLog.warn("NetworkUtils2", "close failed at " + site);
        }
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : info.getTypeName();
    }
}
