/*
 * Handles the get click on LuckyDesktopDialogActivity. It opens the redeem screen through the
 * static launchRedeem, reports the current hour and the stored show count, and finishes the
 * dialog. onClick does not call handleClick; it passes the listener, the view and a join point
 * into a closure for ClickAspect. The signature for the join point is built once when the class
 * loads.
 */
package com.norbefen.money.cn.scene.ui.lucky;

import android.view.View;

import java.util.Calendar;

import app.telemetry.ClickAspect;
import app.telemetry.EventReporter7;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.LuckyDialogSetClosure;
import app.telemetry.SceneNavigator;
import app.telemetry.StringDecryptor;

public final class LuckyGetClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart methodSignature = null;
    /**
     * The dialog used to start the redeem screen and then finished.
     */
    final LuckyDesktopDialogActivity activity;

    LuckyGetClickListener(LuckyDesktopDialogActivity $super) {
        super();
        this.activity = $super;
    }

    private static void initSignature() {
        JoinPointFactory factory = new JoinPointFactory("LuckyDesktopDialogActivity.kt", LuckyGetClickListener.class);

        methodSignature = factory.makeExecution("method-execution",
                factory.makeSignature("11",
                        "onClick",
                        "com.norbefen.money.cn.scene.ui.lucky.LuckyDesktopDialogActivity$initView$3",
                        "android.view.View",
                        "it",
                        "",
                        "void"),
                71);
    }

    public static final void handleClick(LuckyGetClickListener _this, View it, JoinPoint2 joinPoint) {
        // The redeem screen is started first, while the activity used as its Context is still
        // open; finish() comes last.
        LuckyDesktopDialogActivity.launchRedeem(_this.activity);
        // Only reads the stored count; the activity increments it when it shows.
        int showNum = SceneNavigator.INSTANCE.getInt(StringDecryptor.decode(""));
        Calendar cal = Calendar.getInstance();
        // Field 11 is Calendar.HOUR_OF_DAY, so the hour is 0 to 23; the arguments are the hour,
        // the count and one decoded value, in that order.
        EventReporter7.INSTANCE.sendIntegersAlt(Integer.valueOf(cal.get(11)), Integer.valueOf(showNum), StringDecryptor.decode(""));
        _this.activity.finish();
    }

    @Override
    public final void onClick(View view) {
        // The aspect runs the actual handler through the linked closure
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(methodSignature, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        aspect.traceLongClick(new LuckyDialogSetClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static {
        initSignature();
    }
}
