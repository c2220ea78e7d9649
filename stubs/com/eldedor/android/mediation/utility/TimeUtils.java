// Stand-in for the ad mediation SDK's clock (com.eldedor.android.mediation.utility.TimeUtils), which no registry serves.
package com.eldedor.android.mediation.utility;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
