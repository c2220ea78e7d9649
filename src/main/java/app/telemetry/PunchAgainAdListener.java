/*
 * Handles taps on the reward-ad container of PunchAgainDialog. onClick builds a join point from
 * the static part, wraps itself, the view and the join point in a PunchAgainAdClosure, and passes
 * it to ClickAspect.traceClick. handleClick, which that closure calls, reports a reset event and
 * starts the ad load.
 */
package app.telemetry;

import android.view.View;

final class PunchAgainAdListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart clickStaticPart;
    final PunchAgainDialog dialog;

    static {
        initStaticParts();
    }

    PunchAgainAdListener(PunchAgainDialog punchAgainDialog) {
        this.dialog = punchAgainDialog;
    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("PunchAgainDialog.kt", PunchAgainAdListener.class);
        clickStaticPart = factory.makeMethodExecution("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.widget.dialog.PunchAgainDialog$onCreate$1", "android.view.View", "it", "", "void"), 50);
    }

    // Click body, run through the click aspect.
    static final void handleClick(PunchAgainAdListener listener, View it, JoinPoint2 joinPoint) {
        PunchEventReporter.INSTANCE.reportReset();
        // loadAd is private, so the static accessor is used. The dialog stays open here; it is
        // dismissed later by onRewardStatus once the ad is both rewarded and closed.
        PunchAgainDialog.access$loadAd(listener.dialog);
    }

    @Override // android.view.View.OnClickListener
public final void onClick(View it) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(clickStaticPart, this, this, it);
        ClickAspect.getInstance().traceClick(new PunchAgainAdClosure(new Object[]{this, it, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
