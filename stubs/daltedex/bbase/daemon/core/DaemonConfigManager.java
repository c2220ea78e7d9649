// Stand-in for the maker's keep-alive daemon (daltedex.bbase.daemon.core.DaemonConfigManager), which no
// registry serves: polling starts the daemon's two foreground services that the app declares.
package daltedex.bbase.daemon.core;

import android.content.Context;
import android.content.Intent;

import daltedex.bbase.daemon.utils.LogUtils;

public final class DaemonConfigManager {
    private static final String[] POLLING_SERVICES = {
            "bbab.daemon.GuardForegroundService", "bbab.daemon.SecondaryForegroundService"};
    private static final DaemonConfigManager INSTANCE = new DaemonConfigManager();
    private long lastPolling;

    private DaemonConfigManager() {
    }

    public static DaemonConfigManager instance() {
        return INSTANCE;
    }

    public long getLastPolling() {
        return lastPolling;
    }

    /** Starts the daemon's services, each of which keeps itself running in the foreground. */
    public void startPollingService(Context context) {
        lastPolling = System.currentTimeMillis();
        for (String name : POLLING_SERVICES) {
            try {
                context.startService(new Intent().setClassName(context, name));
            } catch (RuntimeException e) {
                LogUtils.w("DaemonConfigManager", "cannot start " + name, e);
            }
        }
    }
}
