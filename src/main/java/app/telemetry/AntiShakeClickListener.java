/*
 * Debounces clicks on an Android view. A listener either wraps a Function1 action or wraps a
 * delegate OnClickListener that is throttled by intervalMillis. onClick builds a join point and
 * picks its static part by which constructor was used. It then hands an AntiShakeClosure holding
 * [this, view, join point] to ClickAspect.traceClick. The closure's run calls invokeClick, which
 * sends the click to the action or to onClickBody. lastClickTime is per-instance state that is
 * read and rewritten only in onClickBody.
 */
package app.telemetry;

import kotlin.jvm.functions.Function1;
import android.os.SystemClock;
import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class AntiShakeClickListener implements View.OnClickListener {
    /**
     * The explicit null initializers run before the static block at the end of the class because
     * static initializers run in textual order. If that block were moved above these fields, these
     * initializers would wipe out what initJoinPoints set.
     */
    private static JoinPoint2.JoinPointStaticPart onClickJoinPoint = null;
    private static JoinPoint2.JoinPointStaticPart joinPoint;
    final Function1 action;
    /**
     * SystemClock.elapsedRealtime of the last click that reached the delegate. 0 means none yet,
     * so the first click always passes.
     */
    private long lastClickTime;
    private final View.OnClickListener delegate;
    private final long intervalMillis;

    @Override
    public final void onClick(@NotNull View it) {
        // The local joinPoint shadows the static field, hence the class-qualified name. A listener
        // built with an action uses onClickJoinPoint; a delegate listener uses the other static
        // part.
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(action != null ? onClickJoinPoint : AntiShakeClickListener.joinPoint, this, this, it);
        // The state array order [listener, view, join point] must match the indices
        // AntiShakeClosure.run reads. Whether the click body runs at all is decided inside
        // traceClick.
        ClickAspect.getInstance().traceClick(new AntiShakeClosure(new Object[]{this,it,joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Package-private and used by AntiShakeKt. intervalMillis stays 0 here because invokeClick
     * calls the action directly whenever action is non-null and never consults the interval.
     */
    AntiShakeClickListener(Function1 action) {
        this.action = action;
        this.delegate = null;
        this.intervalMillis = 0L;
    }

    /**
     * Sets action to null, so invokeClick routes every click from this listener through
     * onClickBody and its interval check.
     */
    public AntiShakeClickListener(View.OnClickListener delegate, long intervalMillis) {
        Preconditions2.checkNotNullParameter(delegate, StringDecryptor.decode(""));
        this.action = null;
        this.delegate = delegate;
        this.intervalMillis = intervalMillis;
    }

    /**
     * Runs after ClickAspect proceeds with the closure. A non-null action gets the view directly;
     * otherwise the throttled delegate path is used.
     */
    static final void invokeClick(AntiShakeClickListener listener, View it, JoinPoint2 joinPoint) {
        if (listener.action == null) {
            onClickBody(listener, it, joinPoint);
            return;
        }
        Function1 action = listener.action;
        Preconditions2.checkExpressionValueIsNotNull(it, StringDecryptor.decode("DBE="));
        action.invoke(it);
    }

    // Runs the delegate only when the interval since the last accepted click has passed.
    static final void onClickBody(AntiShakeClickListener listener, View v, JoinPoint2 clickPoint) {
        // The comparison is strictly greater-than. With intervalMillis 1000 and the last accepted
        // click at 5000, a click at 5800 (800 elapsed) is dropped, a click at 6000 is dropped, and
        // a click at 6001 runs. Dropped clicks do not move lastClickTime.
        if(listener.lastClickTime == 0L || SystemClock.elapsedRealtime() - listener.lastClickTime > listener.intervalMillis) {
            listener.delegate.onClick(v);
            // The time is read after the delegate returns, so a slow handler pushes the start of
            // the next window later.
            listener.lastClickTime = SystemClock.elapsedRealtime();
        }
    }

    private static void initJoinPoints() {
        JoinPointFactory factory= new JoinPointFactory("AntiShake.kt", AntiShakeClickListener.class);
        // Both static parts describe an onClick(View) method-execution; the trailing ints are
        // passed to the factory unchanged. They are built once, before any onClick can run.
        onClickJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.app.AntiShakeKt$setOnAntiShakeClickListener$1", "android.view.View", "it", "", "void"), 32);
        joinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSig("1", "onClick", "com.norbefen.money.cn.app.OnAntiShakeClickListener", "android.view.View", "v", "", "void"), 14);
    }

    static {
        initJoinPoints();
    }
}
