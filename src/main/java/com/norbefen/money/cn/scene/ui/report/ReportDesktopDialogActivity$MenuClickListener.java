/*
 * Handles taps on the menu icon of the report dialog. onClick builds a join point and passes it to
 * ClickAspect.traceClick. handleMenuClick sends a single-key report, starts the screen that the
 * activity's closeReport opens through SceneNavigator.startActivityByKey, and then finishes the
 * dialog.
 */
package com.norbefen.money.cn.scene.ui.report;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.EventReporter7;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.ReportDesktopActionTask;
import app.telemetry.StringDecryptor;

/* compiled from: ReportDesktopDialogActivity.kt */
public final class ReportDesktopDialogActivity$MenuClickListener implements View.OnClickListener {
    private static JoinPoint2.StaticPart clickStaticPart = null;
    /**
     * The dialog whose navigation and finish this listener drives.
     */
    final ReportDesktopDialogActivity activity;

    static {
        initStaticParts();
    }

    ReportDesktopDialogActivity$MenuClickListener(ReportDesktopDialogActivity $outer) {
        this.activity = $outer;
    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("ReportDesktopDialogActivity.kt", ReportDesktopDialogActivity$MenuClickListener.class);
        clickStaticPart = factory.makeMethodExecution("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.scene.ui.report.ReportDesktopDialogActivity$initView$2", "android.view.View", "it", "", "void"), 50);
    }

    public static final void handleMenuClick(ReportDesktopDialogActivity$MenuClickListener $receiver, View it, JoinPoint2 joinPoint2) {
        EventReporter7.INSTANCE.sendMessage(StringDecryptor.decode(""));
        // Goes through the public static dismissReport because closeReport is private to the
        // activity class and this is a separate class.
        ReportDesktopDialogActivity.dismissReport($receiver.activity);
        // Finish runs only after the navigation call, which still uses the dialog as its Context.
        $receiver.activity.finish();
    }

    @Override
    public final void onClick(View it) {
        JoinPoint2 makeJoinPoint = JoinPointFactory.makeJoinPoint(clickStaticPart, (Object) this, (Object) this, (Object) it);
        ClickAspect instance = ClickAspect.getInstance();
        Object[] objArr = {this, it, makeJoinPoint};
        instance.traceClick(new ReportDesktopActionTask(objArr).linkClosureAndJoinPoint(69648));
    }
}
