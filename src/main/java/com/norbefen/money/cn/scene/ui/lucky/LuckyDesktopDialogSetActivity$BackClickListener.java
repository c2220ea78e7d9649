/*
 * Handles taps on the back icon of the lucky-reminder settings screen. onClick wraps each tap in a
 * join point and passes it to ClickAspect.traceClick, while handleBackClick holds the back
 * behaviour itself. That behaviour opens a default activity only when the stored $entrance matches
 * a decoded key, then sends one paired report and finishes the owning activity. It mirrors
 * LuckyDesktopDialogSetActivity.onBackPressed, except that it ends with finish rather than
 * super.onBackPressed.
 */
package com.norbefen.money.cn.scene.ui.lucky;

import android.content.Context;
import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.EventReporter7;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.LuckySetClickClosure;
import app.telemetry.Preconditions2;
import app.telemetry.SceneNavigator;
import app.telemetry.StringDecryptor;

/* compiled from: LuckyDesktopDialogSetActivity.kt */
public final class LuckyDesktopDialogSetActivity$BackClickListener implements View.OnClickListener {
    /**
     * Built once by the static initializer, so every instance of this listener shares one
     * description of the onClick execution.
     */
    private static JoinPoint2.StaticPart clickStaticPart = null;
    final LuckyDesktopDialogSetActivity activity;
    /**
     * The entrance extra read from the launching intent when the view was set up; it only decides
     * whether the default activity is opened.
     */
    final String $entrance;

    static {
        initStaticParts();
    }

    LuckyDesktopDialogSetActivity$BackClickListener(LuckyDesktopDialogSetActivity $outer, String $entrance) {
        this.activity = $outer;
        this.$entrance = $entrance;
    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("LuckyDesktopDialogSetActivity.kt", LuckyDesktopDialogSetActivity$BackClickListener.class);
        clickStaticPart = factory.makeMethodExecution("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.scene.ui.lucky.LuckyDesktopDialogSetActivity$initView$1", "android.view.View", "it", "", "void"), 28);
    }

    /**
     * Static, with the listener passed in explicitly; its three parameters are the same values
     * onClick packs into the closure array.
     */
    public static final void handleBackClick(LuckyDesktopDialogSetActivity$BackClickListener $receiver, View it, JoinPoint2 joinPoint2) {
        String str = $receiver.$entrance;
        if (Preconditions2.isEqual((Object) str, (Object) StringDecryptor.decode(""))) {
            SceneNavigator.INSTANCE.startDefaultActivity((Context) $receiver.activity, StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        EventReporter7.INSTANCE.sendPair(StringDecryptor.decode(""), StringDecryptor.decode(""));
        $receiver.activity.finish();
    }

    @Override
    public final void onClick(View it) {
        // Describes this particular call: the listener as this and target, and the tapped view as
        // the single argument.
        JoinPoint2 makeJoinPoint = JoinPointFactory.makeJoinPoint(clickStaticPart, (Object) this, (Object) this, (Object) it);
        ClickAspect instance = ClickAspect.getInstance();
        Object[] objArr = {this, it, makeJoinPoint};
        instance.traceClick(new LuckySetClickClosure(objArr).linkClosureAndJoinPoint(69648));
    }
}
