/*
 * Handles clicks on a task row; bindData creates one listener per bound task, holding both the
 * view and the task. onClick does not run the handler itself. It puts this listener, the clicked
 * view and a join point built from the shared static signature into a closure for
 * ClickAspect.traceClick. onClickAroundBody holds the handler body, which forwards to the view's
 * task click callback.
 */
package com.norbefen.money.cn.fuli.ui;

import android.view.View;

import com.norbefen.money.cn.fuli.bean.FuliTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.ClickAspect;
import app.telemetry.FuliTicketTaskClosure;

public final class FuliTicketTaskView$TaskClickListener implements View.OnClickListener {
    /**
     * Built once when the class loads and shared by the join point of every instance.
     */
    private static JoinPoint2.JoinPointStaticPart clickSignature = null;
    final FuliTicketTaskView taskView;
    final FuliTask task;

    static {
        createSignature();
    }

    FuliTicketTaskView$TaskClickListener(FuliTicketTaskView $r1, FuliTask $r2) {
        this.taskView = $r1;
        this.task = $r2;
    }

    private static void createSignature() {
        JoinPointFactory factory = new JoinPointFactory("FuliTicketTaskView.kt", FuliTicketTaskView$TaskClickListener.class);
        clickSignature = factory.makeStaticPart("method-execution",
                factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fuli.ui.FuliTicketTaskView$bindData$1", "android.view.View", "it", "", "void"), 46);
    }

    @Override
    public final void onClick(View it) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJP(clickSignature, this, this, it);
        ClickAspect aspect = ClickAspect.getInstance();
        aspect.traceClick(new FuliTicketTaskClosure(new Object[]{this, it, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public static final void onClickAroundBody(FuliTicketTaskView$TaskClickListener ajc$this, View view, JoinPoint2 ajc$thisJoinPoint) {
        Unit unit;
        // The callback is read at click time, so one set after bindData still takes effect; if
        // none is set, the click does nothing.
        Function2<View, FuliTask, Unit> onTaskClickListener = ajc$this.taskView.getOnTaskClickListener();
        if (onTaskClickListener != null) {
            // Passes the task view rather than the view parameter; bindData registers this
            // listener on the task view itself, so both are the same object.
            unit = (Unit) onTaskClickListener.invoke(ajc$this.taskView, ajc$this.task);
        } else {
            unit = null;
        }
    }
}
