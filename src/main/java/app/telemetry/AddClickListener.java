/*
 * Handles a click on the add button of RangeStealTimesDialog. onClick does not act itself: it
 * packs the listener, the clicked view and a join point into an array, wraps that in
 * AddClickClosure, whose run calls performAdd, and passes the linked closure to
 * ClickAspect.traceClick. performAdd pays a fixed reward through the dialog's callback and logs
 * the dialog's range info.
 */
package app.telemetry;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class AddClickListener implements android.view.View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart joinPoint;

    final RangeStealTimesDialog dialog;

    static {
        AddClickListener.initJoinPoints();
    }

    AddClickListener(RangeStealTimesDialog dialog) {
        super();
        this.dialog = dialog;
    }

    static final void performAdd(AddClickListener addClickListener, View view, JoinPoint2 joinPoint) {
        Function1<Integer, Unit> clickCallback = addClickListener.dialog.getClickCallback();
        if (clickCallback != null) {
            // Fixed at 10, the same amount the dialog shows in its texts in onCreate.
            int rewardedCoins = 10;
            clickCallback.invoke(rewardedCoins);
        }
        // Logged whether or not a callback was set; rangeInfo is null if setRangeInfo was never
        // called.
        AnalyticsTracker5.INSTANCE.logUserAdd(addClickListener.dialog.getRangeInfo());
    }

    private static void initJoinPoints() {
        JoinPointFactory jFactory = new JoinPointFactory("RangeStealTimesDialog.kt", AddClickListener.class);
        joinPoint = jFactory.makeStaticPart("method-execution", jFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.range.widget.RangeStealTimesDialog$onCreate$1", "android.view.View", "it", "", "void"), 47);
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 point = JoinPointFactory.makeJoinPoint(AddClickListener.joinPoint, this, this, view);
        // The slot order here must match the casts in AddClickClosure.run.
        Object[] state = {this, view, point};
        ClickAspect aspect = ClickAspect.getInstance();
        AddClickClosure closure = new AddClickClosure(state);
        aspect.traceClick(closure.linkClosureAndJoinPoint(69648));
    }
}
