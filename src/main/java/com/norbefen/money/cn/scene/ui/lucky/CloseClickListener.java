/*
 * Handles the close click on LuckyDesktopDialogActivity. It reads a stored show count, reports it
 * with the current hour of day, and finishes the activity. onClick builds a join point from the
 * signature created at class load and passes it into a closure for ClickAspect, rather than
 * calling handleClick itself.
 */
package com.norbefen.money.cn.scene.ui.lucky;

import android.view.View;

import java.util.Calendar;

import app.telemetry.ClickAspect;
import app.telemetry.EventReporter7;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.LuckyCloseClosure;
import app.telemetry.SceneNavigator;
import app.telemetry.StringDecryptor;

public final class CloseClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart methodSignature = null;
    /**
     * The dialog this listener closes, given by initViews when it attaches the listener.
     */
    final LuckyDesktopDialogActivity activity;

    CloseClickListener(LuckyDesktopDialogActivity $super) {
        super();
        this.activity = $super;
    }

    private static void initSignature() {
        JoinPointFactory factory = new JoinPointFactory("LuckyDesktopDialogActivity.kt", CloseClickListener.class);

        methodSignature = factory.makeExecution("method-execution",
                factory.makeSignature("11",
                        "onClick",
                        "com.norbefen.money.cn.scene.ui.lucky.LuckyDesktopDialogActivity$initView$1",
                        "android.view.View",
                        "it",
                        "",
                        "void"),
                60);
    }

    public static final void handleClick(CloseClickListener _this, View it, JoinPoint2 joinPoint) {
        Calendar cal = Calendar.getInstance();
        // Only reads the stored integer; this handler never increments it.
        int showNum = SceneNavigator.INSTANCE.getInt(StringDecryptor.decode(""));

        // Calendar field 11 is HOUR_OF_DAY, so the hour sent is 0 to 23 in the default time zone.
        // The activity's onBackPressed makes the same call, so the close view and the back key
        // report alike.
        EventReporter7.INSTANCE.sendMixed(StringDecryptor.decode(""), Integer.valueOf(cal.get(11)), Integer.valueOf(showNum), StringDecryptor.decode(""));
        _this.activity.finish();
    }

    @Override
    public final void onClick(View view) {
        // The aspect runs the actual handler through the linked closure
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(methodSignature, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        aspect.traceLongClick(new LuckyCloseClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static {
        initSignature();
    }
}
