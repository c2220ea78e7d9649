// Stand-in for the ad mediation SDK's device and response utility (com.eldedor.android.mediation.utility.DeviceInfoUtils),
// which no registry serves: whether the device is online, and the error code its server put in a config answer (no server
// answers here, so none is read).
package com.eldedor.android.mediation.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Map;

public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    public static int getErrorCode(String response) {
        return 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // The device fields the SDK's servers take; no server is reached, so none is added.
    public static void addDeviceInfo(Context context, Map<String, Object> params) {
    }
}
