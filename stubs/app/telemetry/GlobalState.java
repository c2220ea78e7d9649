// Stand-in for the crash SDK's global state (com.bytedance.tea.crash's shared state, here app.telemetry.GlobalState),
// which no file declares and no registry serves: the crash settings (CrashConfig) that the SDK's logger reads.
package app.telemetry;

public final class GlobalState {
    private static final CrashConfig extraInfo = new CrashConfig();

    private GlobalState() {
    }

    public static CrashConfig getExtraInfo() {
        return extraInfo;
    }
}
