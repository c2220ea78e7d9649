/*
 * Handles taps on the task button of the report dialog. onClick wraps each tap in a join point for
 * ClickAspect.traceClick. handleTaskClick opens the report target through the activity's public
 * static launchReport, reports the hour and stored show count, and finishes the dialog. Unlike the
 * close handler, navigation comes first and the report carries no leading string key.
 */
package com.norbefen.money.cn.scene.ui.report;

import android.view.View;

import java.util.Calendar;

import app.telemetry.ClickAspect;
import app.telemetry.EventReporter7;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.ReportDesktopViewTask;
import app.telemetry.SceneNavigator;
import app.telemetry.StringDecryptor;

/* compiled from: ReportDesktopDialogActivity.kt */
public final class ReportDesktopDialogActivity$TaskButtonClickListener implements View.OnClickListener {
    private static JoinPoint2.StaticPart clickStaticPart = null;
    /**
     * The dialog that is navigated from and then finished.
     */
    final ReportDesktopDialogActivity activity;

    static {
        initStaticParts();
    }

    ReportDesktopDialogActivity$TaskButtonClickListener(ReportDesktopDialogActivity $outer) {
        this.activity = $outer;
    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("ReportDesktopDialogActivity.kt", ReportDesktopDialogActivity$TaskButtonClickListener.class);
        clickStaticPart = factory.makeMethodExecution("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.scene.ui.report.ReportDesktopDialogActivity$initView$3", "android.view.View", "it", "", "void"), 55);
    }

    public static final void handleTaskClick(ReportDesktopDialogActivity$TaskButtonClickListener $receiver, View it, JoinPoint2 joinPoint2) {
        // launchReport forwards to the private openReport, which calls
        // SceneNavigator.startDefaultActivity with this dialog as the Context.
        ReportDesktopDialogActivity.launchReport($receiver.activity);
        int showCount = SceneNavigator.INSTANCE.getInt(StringDecryptor.decode(""));
        Calendar calendar = Calendar.getInstance();
        // The hour comes from Calendar.HOUR_OF_DAY (11), e.g. 9 for a tap at 09:15, and it is sent
        // with the count last saved by initContent.
        EventReporter7.INSTANCE.sendIntegersAlt(Integer.valueOf(calendar.get(11)), Integer.valueOf(showCount), StringDecryptor.decode(""));
        $receiver.activity.finish();
    }

    @Override
    public final void onClick(View it) {
        JoinPoint2 makeJoinPoint = JoinPointFactory.makeJoinPoint(clickStaticPart, (Object) this, (Object) this, (Object) it);
        ClickAspect instance = ClickAspect.getInstance();
        Object[] objArr = {this, it, makeJoinPoint};
        instance.traceClick(new ReportDesktopViewTask(objArr).linkClosureAndJoinPoint(69648));
    }
}
