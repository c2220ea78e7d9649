// Stand-in for HMS' network state helper (com.huawei.hms.util.StatusUtil), which no registry serves: the type of the active connected network, -1 when there is none.
package com.huawei.hms.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class StatusUtil {
    private StatusUtil() {
    }

    public static int getStatus(Context context) {
        if (context == null) {
            return -1;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
