/*
 * Turns welfare-task actions into analytics events on EventLogger5, reached through the single
 * INSTANCE. Most public methods log one event, either bare or with one or two key-value pairs
 * built with TuplesKt.to. reportTask reads a FuliTask's code and state and routes it to one of
 * seven private per-code reporters, each of which first maps the state through stateLabel.
 * setSource writes a volatile static string. The reporting methods do not read it, keep nothing
 * between calls, and need no call order.
 */
package app.telemetry;

import kotlin.TuplesKt;

import com.norbefen.money.cn.fuli.bean.FuliTask;

import kotlin.NoWhenBranchMatchedException;

/**
 * 福利任务数据上报工具类
 */
public final class FuliStatsReporter {

    /**
     * Single shared instance. The constructor is private, so callers always go through this field.
     */
    public static final FuliStatsReporter INSTANCE = new FuliStatsReporter();
    public static final String TAG_PRIMARY = StringDecryptor.decode("");
    public static final String TAG_SECONDARY = StringDecryptor.decode("");

    private FuliStatsReporter() {}

    /**
     * Static and volatile, so a value written by setSource on one thread is visible to the others.
     * It starts from a decoded default and is replaced as a whole on each call.
     */
    private static volatile String source = StringDecryptor.decode("");
    public final void setSource(String src) {
        // Rejects null before the assignment, so this setter can never leave source null.
        Preconditions2.checkNotNullParameter(src, StringDecryptor.decode(""));
        source = src;
    }
    public final void reportStart() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode("")); }
    public final void reportValue(String value) {
        // Only this method's parameter is null-checked here. The value then goes out as the
        // event's single parameter.
        Preconditions2.checkNotNullParameter(value, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), value)); }
    public final void reportEnd() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode("")); }
    public final void reportClose() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode("")); }
    /**
     * Unlike reportValue, scene is not checked, so a null is handed on to logEventWithParams as
     * the pair's value. reportShown, reportDone and reportFailed behave the same way.
     */
    public final void reportTapped(String scene) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), scene)); }
    public final void reportShown(String source) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), source)); }
    public final void reportDone(String res) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), res)); }
    public final void reportFailed(String reason) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), reason)); }
    public final void reportPair(String key, String value) {
        // Only value is checked. key is forwarded unchecked, and both pairs go out in one event,
        // key first and then value.
        Preconditions2.checkNotNullParameter(value, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), key),
                TuplesKt.to(StringDecryptor.decode(""), value));
    }

    /**
     * Called only from reportTask, for a single task code. Unlike the other per-code reporters, it
     * sends the task's completed count as a second parameter beside the state label.
     */
    private void reportCount(String key, Integer value) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), key),
                TuplesKt.to(StringDecryptor.decode(""), value)); }
    /**
     * The banner, dialog, popup, notice, sheet and alert reporters share one shape: a single event
     * whose only parameter is the state label. Each is reached from exactly one case in
     * reportTask.
     */
    private void reportBanner(String key) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), key)); }
    private void reportDialog(String key) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), key)); }
    private void reportPopup(String key) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), key)); }
    private void reportNotice(String key) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), key)); }
    private void reportSheet(String key) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), key)); }
    private void reportAlert(String key) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), key)); }

    // 统一状态文案
    private String stateLabel(FuliTask.State st) {
        // Maps each of the three known states to its label. Any other constant throws
        // NoWhenBranchMatchedException, so a state added to FuliTask.State makes reportTask throw
        // for it until a case is added here. A null state throws NullPointerException from the
        // enum switch itself.
        switch (st) {
            case IDLE:         return StringDecryptor.decode("");
            case GET_REWARD:   return StringDecryptor.decode("");
            case REWARDED:     return StringDecryptor.decode("");
            default:           throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * 根据任务 code 分发到对应的上报事件
     */
    public final void reportTask(FuliTask task) {
        // Rejects a null task. A null task code would instead fail at code.hashCode() on the next
        // line.
        Preconditions2.checkNotNullParameter(task, StringDecryptor.decode(""));
        String code = task.getTaskCode();
        // Switches on the hash of the code first, then confirms with equals, so two codes that
        // share a hash cannot reach the wrong reporter. A code that matches no case, or matches a
        // hash but not the string, logs nothing. Arrow cases do not fall through.
        switch (code.hashCode()) {
            case -1978452912 -> {
                if (code.equals(StringDecryptor.decode(""))) {
                    reportSheet(stateLabel(task.getState()));
                }
            }
            case -1779460265 -> {
                if (code.equals(StringDecryptor.decode(""))) {
                    reportBanner(stateLabel(task.getState()));
                }
            }
            case 3540684 -> {
                if (code.equals(StringDecryptor.decode(""))) {
                    reportNotice(stateLabel(task.getState()));
                }
            }
            case 494538224 -> {
                if (code.equals(StringDecryptor.decode(""))) {
                    reportPopup(stateLabel(task.getState()));
                }
            }
            case 703524528 -> {
                if (code.equals(StringDecryptor.decode(""))) {
                    reportDialog(stateLabel(task.getState()));
                }
            }
            case 1200497931 -> {
                if (code.equals(StringDecryptor.decode(""))) {
                    // Besides the label, this case forwards the task's completed count to
                    // reportCount.
                    reportCount(stateLabel(task.getState()), task.getCompleted());
                }
            }
            case 1474694658 -> {
                if (code.equals(StringDecryptor.decode(""))) {
                    reportAlert(stateLabel(task.getState()));
                }
            }
            // Codes outside the seven known ones are dropped without any event.
            default -> {
            }
        }
    }

    public final void reportRefresh() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode("")); }

    public final void reportOpenDetail() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode("")); }

    public final void reportWithExtra(String source, String extra) {
        // Only extra is checked. source goes out unchecked as the first of the two pairs.
        Preconditions2.checkNotNullParameter(extra, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), source),
                TuplesKt.to(StringDecryptor.decode(""), extra)); }

    public final void reportStateEvent(FuliTask.State state, String title) {
        Preconditions2.checkNotNullParameter(state, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(title, StringDecryptor.decode(""));
        // Repeats stateLabel's mapping inline, so the two switches must be changed together when
        // labels or states change. An unknown state throws here before anything is logged.
        String getStateValue = switch (state) {
            case IDLE -> StringDecryptor.decode("");
            case GET_REWARD -> StringDecryptor.decode("");
            case REWARDED -> StringDecryptor.decode("");
            default -> throw new NoWhenBranchMatchedException();
        };
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), getStateValue),
                TuplesKt.to(StringDecryptor.decode(""), title)); }

    public final void reportTitle(String extra) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), extra)); }
    public final void reportReset() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode("")); }
    public final void reportCancel() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode("")); }
    /**
     * status is boxed to a Boolean and sent beside source in the same event.
     */
    public final void reportFlag(boolean status, String source) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), status),
                TuplesKt.to(StringDecryptor.decode(""), source)); }
    public final void reportDismiss() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode("")); }
    public final void reportRetry() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode("")); }
    public final void reportSkip() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode("")); }
}
