/*
 * Handles the menu click on LuckyDesktopDialogActivity. It sends one event, opens a screen chosen
 * by key through the static launchSettings, and finishes the dialog. onClick passes a join point
 * built from the class-load signature into a closure for ClickAspect instead of calling
 * handleClick.
 */
package com.norbefen.money.cn.scene.ui.lucky;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.EventReporter7;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.LuckyOpenClosure;
import app.telemetry.StringDecryptor;

public final class MenuClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart methodSignature = null;
    /**
     * The dialog that opens the settings screen and is then finished.
     */
    final LuckyDesktopDialogActivity activity;

    MenuClickListener(LuckyDesktopDialogActivity $super) {
        super();
        this.activity = $super;
    }

    private static void initSignature() {
        JoinPointFactory factory = new JoinPointFactory("LuckyDesktopDialogActivity.kt", MenuClickListener.class);

        methodSignature = factory.makeExecution("method-execution",
                factory.makeSignature("11",
                        "onClick",
                        "com.norbefen.money.cn.scene.ui.lucky.LuckyDesktopDialogActivity$initView$2",
                        "android.view.View",
                        "it",
                        "",
                        "void"),
                66);
    }

    /**
     * The event is sent before navigation, and finish() runs only after the new screen has been
     * started from this activity.
     */
    public static final void handleClick(MenuClickListener _this, View it, JoinPoint2 joinPoint) {
        EventReporter7.INSTANCE.sendMessage(StringDecryptor.decode(""));
        LuckyDesktopDialogActivity.launchSettings(_this.activity);
        _this.activity.finish();
    }

    @Override
    public final void onClick(View view) {
        // The aspect runs the actual handler through the linked closure
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(methodSignature, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        aspect.traceLongClick(new LuckyOpenClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static {
        initSignature();
    }
}
