// Stand-in for Pangle's multi-process mode check (com.bytedance.sdk.openadsdk.multipro), which no registry serves: the
// SDK's start turns multi-process mode on when its config asks for it; nothing here starts the SDK, so it is off.
package com.bytedance.sdk.openadsdk.multipro;

public final class MultiProcessCheck {
    private static volatile boolean enabled;

    private MultiProcessCheck() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
