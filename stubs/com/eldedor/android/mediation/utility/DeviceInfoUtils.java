// Stand-in for the ad mediation SDK's device and response utility (com.eldedor.android.mediation.utility.DeviceInfoUtils),
// which no registry serves: the error code its server put in a config answer; no server answers here, so none is read.
package com.eldedor.android.mediation.utility;

public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    public static int getErrorCode(String response) {
        return 0;
    }
}
