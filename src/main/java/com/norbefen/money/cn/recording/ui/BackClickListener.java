/*
 * Handles taps on the history screen's back button. onClick builds a JoinPoint2 for the call,
 * packs the listener, the view and that join point into a BackClickInvoker, and passes it to
 * ClickAspect's traceClick. handleClick holds the work itself: it closes the owning
 * WalkHistoryActivity and then logs an action through AnalyticsTracker6.
 */
package com.norbefen.money.cn.recording.ui;

import android.view.View;

import app.telemetry.AnalyticsTracker6;
import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.StringDecryptor;
import app.telemetry.BackClickInvoker;

public final class BackClickListener implements View.OnClickListener {

    /**
     * Built once when the class loads; every click reuses it to make that click's own join point.
     */
    private static JoinPoint2.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    final WalkHistoryActivity activity;

    BackClickListener(WalkHistoryActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("WalkHistoryActivity.kt", BackClickListener.class);
        joinPoint = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.recording.ui.WalkHistoryActivity$initListeners$1", "android.view.View", "it", "", "void"), 55);
    }

    public static final void handleClick(BackClickListener caller, View view, JoinPoint2 jp) {
        caller.activity.closeActivity();
        AnalyticsTracker6.instance.logAction(StringDecryptor.decode(""));
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 jp = JoinPointFactory.makeJoinPoint(joinPoint, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] object = new Object[]{this, view, jp};
        // The array order this, view, jp matches the parameters of handleClick.
        aspect.traceClick((new BackClickInvoker(object)).linkClosureAndJoinPoint(69648));
    }

}
