/*
 * Handles a click in TrainingMsgDialog through a TrainingMsgCancelClosure: each click builds a
 * join point from the class-wide static part and passes the closure to ClickAspect.traceClick.
 * invokeCallback calls the dialog's type callback with the dialog's type when one is set, then
 * dismisses the dialog.
 */
package com.norbefen.money.cn.widget.dialog;

import android.view.View;

import app.telemetry.ClickAspect;
import kotlin.jvm.functions.Function1;
import org.aspectj.lang.JoinPoint;
import app.telemetry.JoinPointFactory;
import app.telemetry.TrainingMsgCancelClosure;
import kotlin.Unit;

public final class TypeCallbackClickListener implements View.OnClickListener {
    final TrainingMsgDialog dialog;
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    //构造方法
    TypeCallbackClickListener(TrainingMsgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
      JoinPoint joinPoint =  JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, it);

      TrainingMsgCancelClosure closure = new TrainingMsgCancelClosure(new Object[]{this, it, joinPoint}) ;
      ClickAspect clickAspect = ClickAspect.getInstance();
      clickAspect.traceClick(closure.linkClosureAndJoinPoint(69648));
    }


    private static void initJoinPoint() {
       JoinPointFactory factory = new JoinPointFactory("TrainingMsgDialog.kt", TypeCallbackClickListener.class);
       // Describes the execution of onClick, which takes one View parameter named it and returns
       // void. The static block below calls this method once, at class load.
       joinPointStaticPart = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.widget.dialog.TrainingMsgDialog$onCreate$2",
                        "android.view.View", "it", "","void"), 36);

    }

    static {
        initJoinPoint();
    }

    public static final void invokeCallback(TypeCallbackClickListener $this, View it, JoinPoint joinPoint) {
        Function1<TrainingMsgDialog.Type,  Unit> typeCallback = $this.dialog.getTypeCallback();
        if(typeCallback != null){
            Unit unit = typeCallback.invoke(TrainingMsgDialog.getType($this.dialog));
        }

        // Dismissal runs after the callback returns, whether or not a type callback was set. If
        // the callback throws, the dialog stays open.
        $this.dialog.dismiss();
    }
}
