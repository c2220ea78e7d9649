// Stand-in for Pangle's stats report switch (com.bytedance.sdk.openadsdk.core.applist), which no registry serves: the
// SDK's server settings turn stats reporting on; none came here (the SDK is not started), so it stays off.
package com.bytedance.sdk.openadsdk.core.applist;

public final class ReportSwitch {
    private static volatile boolean enabled;

    private ReportSwitch() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
