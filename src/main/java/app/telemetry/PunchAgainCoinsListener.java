/*
 * Handles taps on the coins option of PunchAgainDialog. onClick hands a PunchAgainCoinsClosure to
 * ClickAspect.traceClick, and that closure calls handleClick. handleClick passes the dialog's
 * current reward amount to the coins callback and then dismisses.
 */
package app.telemetry;

import kotlin.jvm.functions.Function1;

import android.view.View;

final class PunchAgainCoinsListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart clickStaticPart;
    final PunchAgainDialog dialog;

    static {
        initStaticParts();
    }

    PunchAgainCoinsListener(PunchAgainDialog punchAgainDialog) {
        this.dialog = punchAgainDialog;
    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("PunchAgainDialog.kt", PunchAgainCoinsListener.class);
        clickStaticPart = factory.makeMethodExecution("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.widget.dialog.PunchAgainDialog$onCreate$2", "android.view.View", "it", "", "void"), 54);
    }

    // Click body, run through the click aspect.
    static final void handleClick(PunchAgainCoinsListener listener, View it, JoinPoint2 joinPoint) {
        // The callback is null if setCallbacks was never called or was given null; the tap then
        // only dismisses.
        Function1 coinsCallback = PunchAgainDialog.access$getCoinsCallback$p(listener.dialog);
        if (coinsCallback != null) {
            // The amount is read at tap time: 500 by default, or 800 after setRewardCoins(800),
            // even if the button text was set earlier.
            coinsCallback.invoke(Integer.valueOf(PunchAgainDialog.access$getRewardCoins$p(listener.dialog)));
        }
        listener.dialog.dismiss();
    }

    @Override // android.view.View.OnClickListener
public final void onClick(View it) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(clickStaticPart, this, this, it);
        ClickAspect.getInstance().traceClick(new PunchAgainCoinsClosure(new Object[]{this, it, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
