/*
 * Handles the exit button of LogoutDialog. onClick wraps itself, the view and a join point built
 * from clickStaticPart in a LogoutExitClickClosure and passes that closure to
 * ClickAspect.traceClick. The closure's run calls handleClick.
 */
package app.telemetry;

import android.view.View;

final class LogoutExitListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart clickStaticPart;
    final LogoutDialog dialog;

    static {
        // Runs once when the class loads; every later onClick builds its join point from the
        // resulting static part.
        initStaticParts();
    }

    LogoutExitListener(LogoutDialog logoutDialog) {
        this.dialog = logoutDialog;
    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("LogoutDialog.kt", LogoutExitListener.class);
        clickStaticPart = factory.makeMethodExecution("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.widget.dialog.LogoutDialog$onCreate$1", "android.view.View", "it", "", "void"), 29);
    }

    // Click body, run through the click aspect.
    static final void handleClick(LogoutExitListener listener, View it, JoinPoint2 joinPoint) {
        // The dialog is dismissed first, then track03 runs, then the same view goes to the
        // caller's listener, so the callback runs after dismissal.
        listener.dialog.dismiss();
        StatsLogger.INSTANCE.track03();
        View.OnClickListener exitListener = LogoutDialog.access$getExitListener$p(listener.dialog);
        // The callback is null when setExitListener was never called; the tap then only dismisses
        // and records track03.
        if (exitListener != null) {
            exitListener.onClick(it);
        }
    }

    @Override // android.view.View.OnClickListener
public final void onClick(View it) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(clickStaticPart, this, this, it);
        ClickAspect.getInstance().traceClick(new LogoutExitClickClosure(new Object[]{this, it, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
