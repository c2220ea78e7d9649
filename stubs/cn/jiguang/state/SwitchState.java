// Stand-in for JPush core's on/off switch of the process (cn.jiguang.state.SwitchState), which no registry serves:
// it holds the flag the core's actions 70 and 71 turn on and off (they also save it in the core's preferences).
package cn.jiguang.state;

public final class SwitchState {
    private static final SwitchState INSTANCE = new SwitchState();

    public volatile boolean enabled;

    private SwitchState() {
    }

    public static SwitchState getInstance() {
        return INSTANCE;
    }
}
