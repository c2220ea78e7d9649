/*
 * Handles a click in TrainingMsgDialog by building an AspectJ join point for the click and passing
 * it, wrapped in a TrainingMsgConfirmClosure, to ClickAspect.traceClick. The join-point descriptor
 * is built once when the class loads and is reused for every click. invokeCallback calls the
 * dialog's callback with the dialog's type, if a callback is set, and then dismisses the dialog.
 */
package com.norbefen.money.cn.widget.dialog;

import android.view.View;

import app.telemetry.ClickAspect;
import kotlin.jvm.functions.Function1;
import org.aspectj.lang.JoinPoint;
import app.telemetry.JoinPointFactory;
import app.telemetry.TrainingMsgConfirmClosure;
import kotlin.Unit;

public final class CallbackClickListener implements View.OnClickListener {
    final TrainingMsgDialog dialog;
    /**
     * Null until the static initializer below runs initJoinPoint when the class loads.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    //构造方法
    CallbackClickListener(TrainingMsgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, it);
        ClickAspect aspectOf = ClickAspect.getInstance();
        // The array holds the listener, the clicked view and the join point, in the same order as
        // the three parameters of invokeCallback.
        TrainingMsgConfirmClosure closure = new TrainingMsgConfirmClosure(new Object[]{this, it, joinPoint});
        aspectOf.traceClick(closure.linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("TrainingMsgDialog.kt", CallbackClickListener.class);
        joinPointStaticPart = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.widget.dialog.TrainingMsgDialog$onCreate$1",
                        "android.view.View", "it", "","void"), 32);

    }


    static {
        initJoinPoint();
    }

    public static final void invokeCallback(CallbackClickListener $this, View it, JoinPoint joinPoint) {
        Function1<TrainingMsgDialog.Type, Unit> callback = $this.dialog.getCallback();

        // A dialog with no callback set is still dismissed below.
        if (callback != null) {
            Unit unit = callback.invoke(TrainingMsgDialog.getType($this.dialog));
        }


        $this.dialog.dismiss();
    }
}
