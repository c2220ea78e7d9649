// Stand-in for the crash SDK's global state (com.bytedance.tea.crash's shared state, here app.telemetry.GlobalState),
// which no file declares and no registry serves: the crash settings (CrashConfig) that the SDK's logger reads, and what
// the SDK's start hands it: the app's report parameters (as CrashParamsBuilder) and the callbacks (CrashContext); the
// time of that start, the process it runs in, and the SDK's device id store (CachedStringStore). No custom tags,
// run state or encoded name are set by anything here: they stay empty, 0 and unset.
package app.telemetry;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class GlobalState {
    private static final CrashConfig extraInfo = new CrashConfig();
    private static final CrashContext settings = new CrashContext();
    private static CrashParamsBuilder config;
    private static final List<String> customTags = new ArrayList<>();
    private static long startTime;
    private static int state;
    private static String processName;
    private static String encodedName;
    private static CachedStringStore crashLogger;

    private GlobalState() {
    }

    public static CrashConfig getExtraInfo() {
        return extraInfo;
    }

    public static void init(Context context, ReportParams params) {
        config = new CrashParamsBuilder(context, params);
        startTime = System.currentTimeMillis();
        processName = ProcessInfoUtils.getCurrentProcessName(context);
        crashLogger = new CachedStringStore(context);
    }

    public static long getStartTime() {
        return startTime;
    }

    public static List<String> getCustomTags() {
        return customTags;
    }

    public static int getState() {
        return state;
    }

    public static String getProcessName() {
        return processName;
    }

    public static String getEncodedName() {
        return encodedName;
    }

    public static boolean isDebugEnabled() {
        return extraInfo.isDebugEnabled();
    }

    /** The SDK's device id store; none before the SDK is started. */
    public static CachedStringStore getCrashLogger() {
        return crashLogger;
    }

    /** The app's report parameters; none before the SDK is started. */
    public static CrashParamsBuilder getConfig() {
        return config;
    }

    public static CrashContext getSettings() {
        return settings;
    }
}
