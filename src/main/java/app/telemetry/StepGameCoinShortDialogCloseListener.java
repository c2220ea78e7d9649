/*
 * Click listener for the dialog's close icon. onClick does not act directly: it builds a join
 * point and hands ClickAspect.traceClick a closure holding the listener, view and join point. The
 * close behaviour itself is in handleClick, which reports an analytics name and then dismisses the
 * dialog.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;

final class StepGameCoinShortDialogCloseListener implements View.OnClickListener {
    /**
     * Describes this onClick as a method execution. It is built once by the static initializer and
     * reused for every click.
     */
    private static JoinPoint2.JoinPointStaticPart joinPointSignature = null;
    final StepGameCoinShortDialog dialog;

    static {
        initJoinPoint();
    }

    StepGameCoinShortDialogCloseListener(StepGameCoinShortDialog stepGameCoinShortDialog) {
        this.dialog = stepGameCoinShortDialog;
    }

    private static void initJoinPoint() {
        JoinPointFactory factory;
        joinPointSignature = (factory = new JoinPointFactory("StepGameCoinShortDialog.kt", StepGameCoinShortDialogCloseListener.class)).makeMethodExecution("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.stepgame.dialog.StepGameCoinShortDialog$initListener$1", "android.view.View", "it", "", "void"), 40);
    }

    /**
     * Static so the closure can call it with the listener passed explicitly; it reads the dialog
     * through that listener.
     */
    static final void handleClick(StepGameCoinShortDialogCloseListener closeListener, View view, JoinPoint2 joinPoint) {
        EventLogger4.INSTANCE.reportName(StringDecryptor.decode(""));
        closeListener.dialog.dismiss();
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJP(joinPointSignature, this, this, view);
        ClickAspect clickAspect = ClickAspect.aspectOf();
        // The closure array order (listener, view, join point) must match what the closure expects
        // when it unpacks its state.
        clickAspect.traceClick(new GameClickHandlerAClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
