/*
 * Click listener for the dialog's game button, following the same pattern as the close listener:
 * onClick builds a join point and passes ClickAspect.traceClick a closure holding the listener,
 * view and join point. The real work is in handleClick, which reports an event, dismisses the
 * dialog, and then runs the dialog's confirm callback if one was set.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;

final class StepGameCoinShortDialogGameListener implements View.OnClickListener {
    /**
     * Static method-execution description for this onClick, created once in the static initializer
     * and shared by every click.
     */
    private static JoinPoint2.JoinPointStaticPart joinPointSignature = null;
    final StepGameCoinShortDialog dialog;

    static {
        initJoinPoint();
    }

    StepGameCoinShortDialogGameListener(StepGameCoinShortDialog stepGameCoinShortDialog) {
        this.dialog = stepGameCoinShortDialog;
    }

    private static void initJoinPoint() {
        JoinPointFactory factory;
        joinPointSignature = (factory = new JoinPointFactory("StepGameCoinShortDialog.kt", StepGameCoinShortDialogGameListener.class)).makeMethodExecution("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.stepgame.dialog.StepGameCoinShortDialog$initListener$2", "android.view.View", "it", "", "void"), 44);
    }

    static final void handleClick(StepGameCoinShortDialogGameListener gameListener, View view, JoinPoint2 joinPoint) {
        // Reports an event with no name argument, unlike the close button, which reports a name.
        EventLogger4.INSTANCE.reportEmpty();
        // Dismisses before invoking the callback, so the callback runs with the dialog already
        // closed. The callback is read after dismissal, and a null callback is simply skipped.
        gameListener.dialog.dismiss();
        Function0<Unit> onConfirmListener = gameListener.dialog.getOnConfirmListener();
        if (onConfirmListener != null) {
            onConfirmListener.invoke();
        }
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJP(joinPointSignature, this, this, view);
        ClickAspect clickAspect = ClickAspect.aspectOf();
        // The closure array order (listener, view, join point) must match what the closure expects
        // when it unpacks its state.
        clickAspect.traceClick(new GameClickHandlerBClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
