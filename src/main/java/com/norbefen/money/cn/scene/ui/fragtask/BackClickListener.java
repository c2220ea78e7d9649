/*
 * Handles a click on the view it is attached to: if the stored extra equals a fixed decoded value,
 * it first starts the default activity through SceneNavigator, then always sends one event pair
 * through EventReporter7 and finishes the owning FragTaskDesktopDialogSetActivity. onClick does
 * not run these steps itself. It builds a join point from the static signature and passes it, with
 * this listener and the view, into a closure that goes to ClickAspect. The signature is built
 * once, when the class loads, so it is set before any instance can receive a click.
 */
package com.norbefen.money.cn.scene.ui.fragtask;

import android.content.Context;
import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.EventReporter7;
import app.telemetry.FragTaskSetClickClosure;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.Preconditions2;
import app.telemetry.SceneNavigator;
import app.telemetry.StringDecryptor;

public final class BackClickListener implements View.OnClickListener {
    /**
     * Shared by every instance and written only by initSignature, which the static initializer
     * runs before any instance exists.
     */
    private static JoinPoint2.JoinPointStaticPart methodSignature = null;
    final FragTaskDesktopDialogSetActivity activity;
    /**
     * The launch-source string the activity read from its intent, kept so a later click can choose
     * whether to open the default activity.
     */
    final String extra;

    BackClickListener(FragTaskDesktopDialogSetActivity $super, String fromWhere) {
        super();
        this.activity = $super;
        this.extra = fromWhere;
    }

    private static void initSignature() {
        JoinPointFactory factory = new JoinPointFactory("FragTaskDesktopDialogSetActivity.kt", BackClickListener.class);

        methodSignature = factory.makeExecution("method-execution",
                factory.makeSignature("11",
                        "onClick",
                        "com.norbefen.money.cn.scene.ui.fragtask.FragTaskDesktopDialogSetActivity$initView$1",
                        "android.view.View",
                        "it",
                        "",
                        "void"),
                26);
    }

    /**
     * The steps run in the same order as the activity's onBackPressed (compare, maybe navigate,
     * report, then finish), so the on-screen back view and the hardware back key behave alike.
     */
    public static final void handleClick(BackClickListener _this, View it, JoinPoint2 joinPoint) {
        if (Preconditions2.areEqual((Object) _this.extra, (Object) StringDecryptor.decode(""))) {
            SceneNavigator.INSTANCE.startDefaultActivity((Context) _this.activity, StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        EventReporter7.INSTANCE.sendPair(StringDecryptor.decode(""), StringDecryptor.decode(""));
        _this.activity.finish();
    }

    @Override
    public final void onClick(View view) {
        // The aspect runs the actual handler through the linked closure
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(methodSignature, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        aspect.traceLongClick(new FragTaskSetClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static {
        initSignature();
    }
}
