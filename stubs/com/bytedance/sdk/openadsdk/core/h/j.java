// Stand-in for Pangle's stats switch (com.bytedance.sdk.openadsdk.core.h.j), which no registry serves: whether the
// SDK's server settings let stats go up. Those settings come only from the SDK's server, which no request reaches
// here, so they never allow it.
package com.bytedance.sdk.openadsdk.core.h;

public final class j {
    private j() {
    }

    public static boolean a() {
        return false;
    }
}
