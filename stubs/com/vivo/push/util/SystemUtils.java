// Stand-in for vivo push's system checks (com.vivo.push.util.SystemUtils), which no registry serves: whether the
// phone's vivo system runs push commands as a started service ("service mode"); this is no vivo system, so neither.
package com.vivo.push.util;

public final class SystemUtils {
    private SystemUtils() {
    }

    public static boolean isServiceModeSupported() {
        return false;
    }

    public static boolean isServiceModeForced() {
        return false;
    }
}
