/*
 * Handles the OK button of PunchAgainDisEnableDialog. onClick builds a join point from
 * clickStaticPart, wraps it with itself and the view in a PunchAgainDisEnableOkClosure, and passes
 * that closure to ClickAspect.traceClick. handleClick, reached through the closure, reports a
 * search event and dismisses, just as the close listener does.
 */
package app.telemetry;

import android.view.View;

final class PunchAgainDisEnableOkListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart clickStaticPart;
    final PunchAgainDisEnableDialog dialog;

    static {
        // Runs once when the class loads, so the static part exists before the first click.
        initStaticParts();
    }

    PunchAgainDisEnableOkListener(PunchAgainDisEnableDialog punchAgainDisEnableDialog) {
        this.dialog = punchAgainDisEnableDialog;
    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("PunchAgainDisEnableDialog.kt", PunchAgainDisEnableOkListener.class);
        clickStaticPart = factory.makeMethodExecution("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.widget.dialog.PunchAgainDisEnableDialog$onCreate$1", "android.view.View", "it", "", "void"), 21);
    }

    // Click body, run through the click aspect.
    static final void handleClick(PunchAgainDisEnableOkListener listener, View it, JoinPoint2 joinPoint) {
        PunchEventReporter.INSTANCE.reportSearch(StringDecryptor.decode(""));
        listener.dialog.dismiss();
    }

    @Override // android.view.View.OnClickListener
public final void onClick(View it) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(clickStaticPart, this, this, it);
        ClickAspect.getInstance().traceClick(new PunchAgainDisEnableOkClosure(new Object[]{this, it, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
