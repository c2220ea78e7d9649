package com.norbefen.money.cn.fuli.ui;

import android.view.View;

import com.norbefen.money.cn.fuli.bean.FuliTask;

import app.telemetry.jlw;
import app.telemetry.jqm;
import app.telemetry.kon;
import app.telemetry.kow;
import app.telemetry.ClickAspect;
import app.telemetry.FuliTicketTaskClosure;

public final class FuliTicketTaskView$TaskClickListener implements View.OnClickListener {
    private static kon.caz clickSignature = null;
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
        kow factory = new kow("FuliTicketTaskView.kt", FuliTicketTaskView$TaskClickListener.class);
        clickSignature = factory.caz("method-execution",
                factory.caz("11", "onClick", "com.norbefen.money.cn.fuli.ui.FuliTicketTaskView$bindData$1", "android.view.View", "it", "", "void"), 46);
    }

    @Override
    public final void onClick(View it) {
        kon joinPoint = kow.caz(clickSignature, this, this, it);
        ClickAspect aspect = ClickAspect.getInstance();
        aspect.aroundClick(new FuliTicketTaskClosure(new Object[]{this, it, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public static final void onClickAroundBody(FuliTicketTaskView$TaskClickListener ajc$this, View view, kon ajc$thisJoinPoint) {
        jlw unit;
        jqm<View, FuliTask, jlw> onTaskClickListener = ajc$this.taskView.getOnTaskClickListener();
        if (onTaskClickListener != null) {
            unit = (jlw) onTaskClickListener.invoke(ajc$this.taskView, ajc$this.task);
        } else {
            unit = null;
        }
    }
}
