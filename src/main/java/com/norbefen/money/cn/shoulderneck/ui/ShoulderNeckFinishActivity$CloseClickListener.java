/*
 * Click handler for the close button of ShoulderNeckFinishActivity. onClick does not act directly:
 * it builds a join point for the click and passes a ShoulderNeckFinishActivityCancelTask, wrapping
 * this listener, the view and that join point, to ClickAspect.traceClick. onClickAdvice holds the
 * listener's visible effect, which is logging a tracking event and finishing the activity given to
 * the constructor.
 */
package com.norbefen.money.cn.shoulderneck.ui;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.EventTracker9;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.ShoulderNeckFinishActivityCancelTask;
import app.telemetry.StringDecryptor;

/* compiled from: ShoulderNeckFinishActivity.kt */
public final class ShoulderNeckFinishActivity$CloseClickListener implements android.view.View.OnClickListener {
    /**
     * Built once in the static initializer and shared by all instances, it describes the onClick
     * method execution and seeds each click's join point.
     */
    private static JoinPoint2.JoinPointStaticPart staticPart = null;
    final ShoulderNeckFinishActivity activity;

    static {
        initStaticPart();
    }

    ShoulderNeckFinishActivity$CloseClickListener(ShoulderNeckFinishActivity shoulderkneckfinishactivity) {
        this.activity = shoulderkneckfinishactivity;
    }

    private static void initStaticPart() {
        JoinPointFactory joinpointfactory = new JoinPointFactory("ShoulderNeckFinishActivity.kt", ShoulderNeckFinishActivity$CloseClickListener.class);
        staticPart = joinpointfactory.makeMethodExecution("method-execution", joinpointfactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.shoulderneck.ui.ShoulderNeckFinishActivity$onCreate$2", "android.view.View", "it", "", "void"), 31);
    }

    public static final void onClickAdvice(ShoulderNeckFinishActivity$CloseClickListener listener, View view, JoinPoint2 jp) {
        EventTracker9.INSTANCE.logEvent3(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        listener.activity.finish();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        JoinPoint2 linkClosureAndJoinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, it);
        // The array holds listener, view and join point in the same order as the parameters of
        // onClickAdvice.
        ClickAspect.getInstance().traceClick(new ShoulderNeckFinishActivityCancelTask(new Object[]{this, it, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
