/*
 * Handles a confirm-button click for whichever dialog the listener was built with, and onClick
 * chooses the path by the dialog's runtime type. For five dialog types it builds a join point from
 * a static part prepared at class load, packs {listener, view, joinPoint} into a closure object
 * and passes it to the click aspect's traceClick. The matching static body, such as onClickBody
 * (run by ConfirmClickClosure2), casts the dialog back and acts on it. A SignResultDialog is
 * handled inline without the aspect.
 */
package app.telemetry;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// The confirm buttons' click listener of several dialogs: the dialog that made it picks the click body.
// Other dialogs' listeners of this name (ConfirmClickListener.N.java) join here as their dialogs compile.
final class ConfirmClickListener implements View.OnClickListener {
    /**
     * Each static part records a source file, a lambda class and a line for one dialog's click;
     * all are built once when the class loads and are shared by every listener instance.
     */
    private static final JoinPoint2.JoinPointStaticPart addTimesPart = part("LotteryCoinAddTimesDialog.kt", "com.norbefen.money.cn.lottery.dialog.lottery.LotteryCoinAddTimesDialog$initListener$1", 33);
    private static final JoinPoint2.JoinPointStaticPart wheelExitPart = part("LuckyWheelExitDialog.kt", "com.norbefen.money.cn.lw.ui.LuckyWheelExitDialog$onCreate$1", 27);
    private static final JoinPoint2.JoinPointStaticPart timePickerPart = timePickerPart();
    private static final JoinPoint2.JoinPointStaticPart exitPart = part("FragTaskExitDialog.kt", "com.norbefen.money.cn.fragtask.ui.FragTaskExitDialog$onCreate$1", 24);
    private static final JoinPoint2.JoinPointStaticPart luckyBagPart = part("DoLuckyBagSuccessDialog.kt", "com.norbefen.money.cn.luckybag.DoLuckyBagSuccessDialog$onCreate$2", 45);
    /**
     * Typed as Object because one class serves several dialogs; onClick and the static bodies cast
     * it back, so a body reached with the wrong dialog type throws ClassCastException.
     */
    final Object dialog;

    ConfirmClickListener(Object dialog) {
        this.dialog = dialog;
    }

    /**
     * Builds a method-execution static part for a one-argument onClick(View it) returning void in
     * the given lambda type; timePickerPart differs only in using makeMethodSig.
     */
    private static JoinPoint2.JoinPointStaticPart part(String fileName, String lambdaType, int line) {
        JoinPointFactory factory = new JoinPointFactory(fileName, ConfirmClickListener.class);
        return factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", lambdaType, "android.view.View", "it", "", "void"), line);
    }

    private static JoinPoint2.JoinPointStaticPart timePickerPart() {
        JoinPointFactory jp = new JoinPointFactory("TimePickerDialog.kt", ConfirmClickListener.class);
        return jp.makeStaticPart("method-execution", jp.makeMethodSig("11", "onClick", "com.norbefen.money.cn.widget.dialog.TimePickerDialog$onCreate$4", "android.view.View", "it", "", "void"), 62);
    }

    /**
     * Time picker body: the confirm callback, if set, receives the picker's hour and minute first,
     * and the dialog is dismissed whether or not a callback exists.
     */
    static final void onConfirmClicked(ConfirmClickListener listener, View it, JoinPoint2 clickJoinPoint) {
        TimePickerDialog dialog = (TimePickerDialog) listener.dialog;
        Function2<Integer, Integer, Unit> callback = dialog.getConfirmListener();
        if (callback != null) {
            Integer hour = TimePickerDialog.getHour(dialog);
            Integer minute = TimePickerDialog.getMinute(dialog);
            callback.invoke(hour, minute);
        }
        dialog.dismiss();
    }

    /**
     * Dismisses before invoking the callback, so a null callback still leaves the dialog
     * dismissed.
     */
    static final void handleClick(ConfirmClickListener listener, View it, JoinPoint2 joinPoint) {
        AddTimesDialog dialog = (AddTimesDialog) listener.dialog;
        dialog.dismiss();
        Function0<Unit> callback = dialog.getConfirmCallback();
        if (callback != null) {
            callback.invoke();
        }
    }

    /**
     * Forwards the click, with the same view, to the dialog's own confirm listener; this body does
     * not dismiss the dialog.
     */
    static final void dispatchConfirm(ConfirmClickListener listener, android.view.View view, JoinPoint2 joinPoint) {
        android.view.View.OnClickListener confirmListener = ((LuckyWheelExitDialog) listener.dialog).getConfirmListener();
        if (confirmListener != null) {
            confirmListener.onClick(view);
        }
    }

    /**
     * Runs the action callback if one is set; this body itself does not dismiss the dialog.
     */
    static final void onClickBody(ConfirmClickListener listener, View it, JoinPoint2 joinPoint) {
        Function0<Unit> actionCallback = ((FragTaskExitDialog) listener.dialog).getActionCallback();
        if (actionCallback != null) {
            Unit unit = actionCallback.invoke();
        }
    }

    /**
     * Reports the click to the lucky-bag tracker before dismissing the dialog.
     */
    static final void dismissOnClick(ConfirmClickListener listener, View view, JoinPoint2 point) {
        LuckyBagTracker.INSTANCE.trackClick(StringDecryptor.decode("Ki4="));
        ((DoLuckyBagSuccessDialog) listener.dialog).dismiss();
    }

    @Override
    public final void onClick(View view) {
        // Branches are tested in order and only the first matching type runs; a dialog of none of
        // these types makes the click do nothing.
        if (dialog instanceof AddTimesDialog) {
            JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(addTimesPart, this, this, view);
            ClickAspect.getInstance().traceClick((new ConfirmClickTask(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
        } else if (dialog instanceof LuckyWheelExitDialog) {
            JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(wheelExitPart, this, this, view);
            ClickAspect.getInstance().traceClick(new ConfirmClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } else if (dialog instanceof TimePickerDialog) {
            JoinPoint2 clickJoinPoint = JoinPointFactory.makeJoinPoint(timePickerPart, this, this, view);
            // 点击事件交由切面处理
            ClickAspect clickAspect = ClickAspect.aspectOf();
            Object[] state = {this, view, clickJoinPoint};
            clickAspect.traceClick(new ConfirmClickClosure4(state).linkClosureAndJoinPoint(69648));
        } else if (dialog instanceof FragTaskExitDialog) {
            JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(exitPart, this, this, view);
            ClickAspect aspect = ClickAspect.getInstance();
            Object[] args = {this, view, joinPoint};
            aspect.traceClick(new ConfirmClickClosure2(args).linkClosureAndJoinPoint(69648));
        } else if (dialog instanceof DoLuckyBagSuccessDialog) {
            JoinPoint2 point = JoinPointFactory.makeJoinPoint(luckyBagPart, this, this, view);
            ClickAspect.getInstance().traceClick(new ConfirmClickClosure3(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } else if (dialog instanceof SignResultDialog) {
            // Handled directly rather than through the aspect: dismiss, then the confirm callback
            // if set, then an analytics event carrying the dialog's tag, placement and source.
            SignResultDialog resultDialog = (SignResultDialog) dialog;
            resultDialog.dismiss();
            Function0<Unit> confirmCallback = resultDialog.getConfirmCallback();
            if (confirmCallback != null) {
                confirmCallback.invoke();
            }
            AnalyticsEvents.sendQuad(StringDecryptor.decode(""), resultDialog.getTag(),
                resultDialog.getPlacement(), resultDialog.getSource()
            );
        }
    }
}
