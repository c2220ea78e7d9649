/*
 * Handles the cancel button of LogoutDialog. onClick builds a join point from the static part,
 * wraps itself, the view and that join point in a LogoutCancelClosure, and gives the closure to
 * ClickAspect.traceClick. The closure's run then calls handleClick, which logs, records a stats
 * event and dismisses without touching the dialog's exit listener.
 */
package app.telemetry;

import android.view.View;

final class LogoutCancelListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart clickStaticPart;
    final LogoutDialog dialog;

    static {
        // Runs once when the class loads, so clickStaticPart is set before any onClick needs it.
        initStaticParts();
    }

    LogoutCancelListener(LogoutDialog logoutDialog) {
        this.dialog = logoutDialog;
    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("LogoutDialog.kt", LogoutCancelListener.class);
        clickStaticPart = factory.makeMethodExecution("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.widget.dialog.LogoutDialog$onCreate$2", "android.view.View", "it", "", "void"), 34);
    }

    // Click body, run through the click aspect.
    static final void handleClick(LogoutCancelListener listener, View it, JoinPoint2 joinPoint) {
        Logger8.log(StringDecryptor.decode(""), new Object[0]);
        StatsLogger.INSTANCE.track04(StringDecryptor.decode(""));
        // Dismissal comes last, after the log and track04 calls.
        listener.dialog.dismiss();
    }

    @Override // android.view.View.OnClickListener
public final void onClick(View it) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(clickStaticPart, this, this, it);
        ClickAspect.getInstance().traceClick(new LogoutCancelClosure(new Object[]{this, it, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
