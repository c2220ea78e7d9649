/*
 * Click listener for the close button of the shoulder-neck schedule screen. onClick does not run
 * the body itself: it makes an AspectJ join point from the static part built once in the class
 * initializer, then hands a ShoulderNeckScheduleActivityClickTask holding the listener, view and
 * join point to ClickAspect's traceClick. onClickBody holds the click's body, which finishes the
 * owning activity.
 */
package com.norbefen.money.cn.shoulderneck.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.ShoulderNeckScheduleActivityClickTask;

public final class ShoulderNeckScheduleActivity$CloseListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart staticPart = null;
    /**
     * The screen whose finish() the click body calls; the constructor sets it once.
     */
    final ShoulderNeckScheduleActivity activity;

    static {
        JoinPointFactory joinpointfactory = new JoinPointFactory("ShoulderNeckScheduleActivity.kt", ShoulderNeckScheduleActivity$CloseListener.class);
        staticPart = joinpointfactory.makeMethodExecution("method-execution", joinpointfactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.shoulderneck.ui.ShoulderNeckScheduleActivity$CloseListener", "android.view.View", "it", "", "void"), 0);
    }

    ShoulderNeckScheduleActivity$CloseListener(ShoulderNeckScheduleActivity activity) {
        this.activity = activity;
    }

    public static final void onClickBody(ShoulderNeckScheduleActivity$CloseListener listener, View view, JoinPoint jp) {
        listener.activity.finish();
    }

    @Override
    public final void onClick(View it) {
        JoinPoint2 jp = JoinPointFactory.makeJoinPoint(staticPart, this, this, it);
        ClickAspect.getInstance().traceClick(new ShoulderNeckScheduleActivityClickTask(new Object[]{this, it, jp}).linkClosureAndJoinPoint(69648));
    }
}
