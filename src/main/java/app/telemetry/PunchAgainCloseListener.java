/*
 * Handles the close icon of PunchAgainDialog, routed through ClickAspect by a
 * PunchAgainCloseClosure in the same way as the dialog's other buttons. handleClick reports a
 * search event and dismisses without calling either callback, as the dialog's back-key path does.
 */
package app.telemetry;

import android.view.View;

final class PunchAgainCloseListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart clickStaticPart;
    final PunchAgainDialog dialog;

    static {
        initStaticParts();
    }

    PunchAgainCloseListener(PunchAgainDialog punchAgainDialog) {
        this.dialog = punchAgainDialog;
    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("PunchAgainDialog.kt", PunchAgainCloseListener.class);
        // Built once by the static initializer and shared by every instance; each click makes a
        // new join point from it.
        clickStaticPart = factory.makeMethodExecution("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.widget.dialog.PunchAgainDialog$onCreate$3", "android.view.View", "it", "", "void"), 58);
    }

    // Click body, run through the click aspect.
    static final void handleClick(PunchAgainCloseListener listener, View it, JoinPoint2 joinPoint) {
        PunchEventReporter.INSTANCE.reportSearch(StringDecryptor.decode(""));
        listener.dialog.dismiss();
    }

    @Override // android.view.View.OnClickListener
public final void onClick(View it) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(clickStaticPart, this, this, it);
        ClickAspect.getInstance().traceClick(new PunchAgainCloseClosure(new Object[]{this, it, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
