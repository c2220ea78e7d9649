// Stand-in for the crash SDK's global state (com.bytedance.tea.crash's shared state, here app.telemetry.GlobalState),
// which no file declares and no registry serves: the crash settings (CrashConfig) that the SDK's logger reads, and what
// the SDK's start hands it: the app's report parameters (as CrashParamsBuilder) and the callbacks (CrashContext).
package app.telemetry;

import android.content.Context;

public final class GlobalState {
    private static final CrashConfig extraInfo = new CrashConfig();
    private static final CrashContext settings = new CrashContext();
    private static CrashParamsBuilder config;

    private GlobalState() {
    }

    public static CrashConfig getExtraInfo() {
        return extraInfo;
    }

    public static void init(Context context, ReportParams params) {
        config = new CrashParamsBuilder(context, params);
    }

    /** The app's report parameters; none before the SDK is started. */
    public static CrashParamsBuilder getConfig() {
        return config;
    }

    public static CrashContext getSettings() {
        return settings;
    }
}
