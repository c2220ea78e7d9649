// Stand-in for Pangle's ad status store (com.bytedance.sdk.openadsdk.core.status), which no registry serves: the flags
// and status the SDK sets while it loads and shows ads. Nothing here starts the SDK, so no flag is set, it is not
// ready and has no status.
package com.bytedance.sdk.openadsdk.core.status;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class AdStatusManager {
    private static final AdStatusManager INSTANCE = new AdStatusManager();
    private final Set<String> flags = new CopyOnWriteArraySet<>();
    private volatile boolean ready;
    private volatile String status;

    public static AdStatusManager getInstance() {
        return INSTANCE;
    }

    public boolean isFlagSet(String code) {
        return code != null && flags.contains(code);
    }

    public boolean isReady() {
        return ready;
    }

    public String getStatus() {
        return status;
    }
}
