/*
 * Handles the OK button of RangeIntroductDialog. onClick builds a join point from clickStaticPart
 * and passes a RangeIntroductOkClosure to ClickAspect.traceClick, and that closure's run calls
 * handleClick.
 */
package app.telemetry;

import android.view.View;

final class RangeIntroductOkListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart clickStaticPart;
    final RangeIntroductDialog dialog;

    static {
        // Runs once when the class loads; every instance shares the resulting static part.
        initStaticParts();
    }

    RangeIntroductOkListener(RangeIntroductDialog rangeIntroductDialog) {
        this.dialog = rangeIntroductDialog;
    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("RangeIntroductDialog.kt", RangeIntroductOkListener.class);
        clickStaticPart = factory.makeMethodExecution("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.widget.dialog.RangeIntroductDialog$onCreate$1", "android.view.View", "it", "", "void"), 24);
    }

    // Click body, run through the click aspect.
    static final void handleClick(RangeIntroductOkListener listener, View it, JoinPoint2 joinPoint) {
        // Dismissal comes before the page-view log, the same order as the dialog's back-press
        // path, which also logs a page view.
        listener.dialog.dismiss();
        AnalyticsTracker5.INSTANCE.logPageView(StringDecryptor.decode(""));
    }

    @Override // android.view.View.OnClickListener
public final void onClick(View it) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(clickStaticPart, this, this, it);
        ClickAspect.getInstance().traceClick(new RangeIntroductOkClosure(new Object[]{this, it, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
