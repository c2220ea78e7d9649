// Stand-in for Huawei's HMS agent (its HMSAgent, kept in app.telemetry by the app's build), which no registry serves:
// HMS Core is not on this machine, so a connection is never made and no push call is ever answered.
package app.telemetry;

import android.app.Activity;
import android.app.Application;

public final class AppInitializer {
    private static Application application;
    private static InitCallback pendingConnect;

    private AppInitializer() {
    }

    public static boolean init(Application app) {
        application = app;
        return true;
    }

    /** Connects to HMS Core; the callback is told only when HMS Core answers, which it never does here. */
    public static void registerHmsCallback(Activity activity, InitCallback callback) {
        pendingConnect = callback;
    }

    /** HMS push's calls (token, normal and notification messages): each is answered only by HMS Core. */
    public static final class ModuleLauncher {
        public void start(ModuleOptions callback) {
        }

        public void startWithFlagCallback(boolean enable, CompletionCallback callback) {
        }

        public void startWithCallback(boolean enable, ModuleCallback callback) {
        }
    }
}
