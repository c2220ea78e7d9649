/*
 * Handles taps on the OK button in the branch where check-in is done but the reward has not been
 * doubled. Like the check-in listener, onClick builds a join point from a signature prepared once
 * in the static block. It wraps itself, the view and the join point in a DoubleClickRunnable for
 * ClickAspect, and that runnable's run method calls handleClick. handleClick calls
 * PopupGate.dismissAll, logs the reward pair through EventLogger5, records a click and dismisses
 * the dialog.
 */
package app.telemetry;

import org.aspectj.lang.reflect.MethodSignature;

import android.view.View;

import kotlin.Pair;

final class DoubleClickListener implements View.OnClickListener {
    /**
     * Filled once when the class loads and reused for every click this listener receives.
     */
    private static JoinPoint2.JoinPointStaticPart joinPointSignature;
    final CoinCheckInExitDialog dialog;

    static {
        initJoinPoint();
    }

    DoubleClickListener(CoinCheckInExitDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("CoinCheckInExitDialog.kt", DoubleClickListener.class);
        String kind = "method-execution";
        String modifiers = "11";
        String methodName = "onClick";
        MethodSignature methodSignature = factory.makeMethodSig(modifiers, methodName, "com.norbefen.money.cn.main.ui.CoinCheckInExitDialog$initView$2", "android.view.View", "it", "", "void");
        joinPointSignature = factory.makeStaticPart(kind, methodSignature, 59);
    }

    /**
     * The dialog is dismissed last, after the PopupGate call and both logging calls have run.
     */
    static final void handleClick(DoubleClickListener doubleClickListener, View view, JoinPoint2 joinPoint) {
        PopupGate.INSTANCE.dismissAll();
        Pair<String, String> rewardInfo = PopupGate.INSTANCE.getRewardInfo();
        EventLogger5.INSTANCE.logEventWithValue(rewardInfo.getFirst(), rewardInfo.getSecond());
        AnalyticsTracker4.instance.trackClick(StringDecryptor.decode(""));
        doubleClickListener.dialog.dismiss();
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJP(joinPointSignature, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        // DoubleClickRunnable.run reads these back by position, so they must stay in this order.
        Object[] args = {this, view, joinPoint};
        // The aspect runs handleClick through the closure
        aspect.traceClick(new DoubleClickRunnable(args).linkClosureAndJoinPoint(69648));
    }
}
