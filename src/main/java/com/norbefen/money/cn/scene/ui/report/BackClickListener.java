/*
 * Handles the back button on the report desktop dialog settings screen: when extra equals a
 * decoded constant it first starts the default activity, then sends an event pair and finishes the
 * activity. onClick does not call onClickBody itself. It builds a join point from the static part
 * prepared once at class load, packs the listener, the view and that join point into a click task,
 * and passes the task to the click aspect's traceClick.
 */
package com.norbefen.money.cn.scene.ui.report;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.EventReporter7;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.Preconditions2;
import app.telemetry.ReportDesktopSetClickTask;
import app.telemetry.SceneNavigator;
import app.telemetry.StringDecryptor;

public final class BackClickListener implements View.OnClickListener {
    /**
     * Set once by the static initializer and read on every click, so it is ready before any
     * listener instance exists.
     */
    private static JoinPoint2.JoinPointStaticPart staticPart = null;
    /**
     * The activity that onClickBody may navigate from and always finishes.
     */
    final ReportDesktopDialogSetActivity activity;
    /**
     * The intent string the activity passed in at construction; it may be null when the intent has
     * no such extra.
     */
    final String extra;

    static {
        initStaticPart();
    }

    BackClickListener(ReportDesktopDialogSetActivity reportDesktopDialogSetActivity, String str) {
        this.activity = reportDesktopDialogSetActivity;
        this.extra = str;
    }

    private static void initStaticPart() {
        JoinPointFactory factory;
        // Describes the lambda's onClick signature, together with its source file name and line,
        // for the join point that onClick builds.
        staticPart = (factory = new JoinPointFactory("ReportDesktopDialogSetActivity.kt", BackClickListener.class))
                .makeMethodExecution("method-execution",
                factory.makeMethodSig("11", "onClick",
                "com.norbefen.money.cn.scene.ui.report.ReportDesktopDialogSetActivity$initView$1", "android.view.View",
                "it", "", "void"), 26);
    }

    public static final void onClickBody(BackClickListener backClickListener, View view, JoinPoint2 joinPoint) {
        // The default activity opens only when extra equals the decoded constant; otherwise the
        // screen just closes.
        if (Preconditions2.areEqual((Object) backClickListener.extra, (Object) StringDecryptor.decode(""))) {
            SceneNavigator.INSTANCE.startDefaultActivity(backClickListener.activity, StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        // Sent on every click and before finish, so the event goes out whether or not navigation
        // happened.
        EventReporter7.INSTANCE.sendPair(StringDecryptor.decode(""), StringDecryptor.decode(""));
        backClickListener.activity.finish();
    }

    // The click body runs through the aspect's closure.
    @Override
    public final void onClick(View view) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, (Object) view);
        ClickAspect aspect = ClickAspect.getInstance();
        // The array order is listener, view, join point, the same order as onClickBody's
        // parameters.
        Object[] objArr = {this, view, joinPoint};
        aspect.traceClick(new ReportDesktopSetClickTask(objArr).linkClosureAndJoinPoint(69648));
    }
}
