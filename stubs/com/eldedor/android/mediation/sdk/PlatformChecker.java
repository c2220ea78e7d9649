// Stand-in for the ad mediation core's platform check (com.eldedor.android.mediation.sdk.PlatformChecker), declared by no
// file here: whether a loader's platform is there to load from.
package com.eldedor.android.mediation.sdk;

import com.eldedor.android.mediation.impl.IPlatform;

public final class PlatformChecker {
    private PlatformChecker() {
    }

    public static boolean isSupported(IPlatform platform) {
        return platform != null;
    }
}
