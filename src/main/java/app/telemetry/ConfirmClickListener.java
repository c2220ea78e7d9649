package app.telemetry;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// The confirm buttons' click listener of several dialogs: the dialog that made it picks the click body.
// Other dialogs' listeners of this name (ConfirmClickListener.N.java) join here as their dialogs compile.
final class ConfirmClickListener implements View.OnClickListener {
    private static final JoinPoint2.JoinPointStaticPart addTimesPart = part("LotteryCoinAddTimesDialog.kt", "com.norbefen.money.cn.lottery.dialog.lottery.LotteryCoinAddTimesDialog$initListener$1", 33);
    private static final JoinPoint2.JoinPointStaticPart wheelExitPart = part("LuckyWheelExitDialog.kt", "com.norbefen.money.cn.lw.ui.LuckyWheelExitDialog$onCreate$1", 27);
    final Object dialog;

    ConfirmClickListener(Object dialog) {
        this.dialog = dialog;
    }

    private static JoinPoint2.JoinPointStaticPart part(String fileName, String lambdaType, int line) {
        JoinPointFactory factory = new JoinPointFactory(fileName, ConfirmClickListener.class);
        return factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", lambdaType, "android.view.View", "it", "", "void"), line);
    }

    static final void handleClick(ConfirmClickListener listener, View it, JoinPoint2 joinPoint) {
        AddTimesDialog dialog = (AddTimesDialog) listener.dialog;
        dialog.dismiss();
        Function0<Unit> callback = dialog.getConfirmCallback();
        if (callback != null) {
            callback.invoke();
        }
    }

    static final void dispatchConfirm(ConfirmClickListener listener, android.view.View view, JoinPoint2 joinPoint) {
        android.view.View.OnClickListener confirmListener = ((LuckyWheelExitDialog) listener.dialog).getConfirmListener();
        if (confirmListener != null) {
            confirmListener.onClick(view);
        }
    }

    @Override
    public final void onClick(View view) {
        if (dialog instanceof AddTimesDialog) {
            JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(addTimesPart, this, this, view);
            ClickAspect.getInstance().traceClick((new ConfirmClickTask(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
        } else if (dialog instanceof LuckyWheelExitDialog) {
            JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(wheelExitPart, this, this, view);
            ClickAspect.getInstance().traceClick(new ConfirmClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        }
    }
}
