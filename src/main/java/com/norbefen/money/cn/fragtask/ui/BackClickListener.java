/*
 * Handles taps on the back image of the redeem screen. Each tap builds a join point from the
 * static part made once in the static initializer, packs the listener, the view and that join
 * point into a RedeemOtherClickAdvice, and hands it to ClickAspect.traceClick. onBackClicked takes
 * the same three values and finishes the owning activity.
 */
package com.norbefen.money.cn.fragtask.ui;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.RedeemOtherClickAdvice;

public final class BackClickListener implements View.OnClickListener {
    /**
     * Assigned once by createJoinPoints when the class is loaded, so it is set before any
     * instance's onClick reads it.
     */
    private static JoinPoint2.JoinPointStaticPart joinPoint = null;
    final FragTaskRedeemActivity activity;

    static {
        createJoinPoints();
    }

    BackClickListener(FragTaskRedeemActivity activity) {
        this.activity = activity;
    }

    private static void createJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("FragTaskRedeemActivity.kt", BackClickListener.class);
        JoinPoint2.JoinPointStaticPart staticPart = factory.makeStaticPart("method-execution",
                factory.makeSignature("11", "onClick",
                        "com.norbefen.money.cn.fragtask.ui.FragTaskRedeemActivity$initViews$5",
                        "android.view.View", "it", "", "void"), 178);
        joinPoint = staticPart;
    }

    /**
     * The join point argument is not read here; only the activity reference matters.
     */
    public static final void onBackClicked(BackClickListener backClickListener, View view, JoinPoint2 joinPoint) {
        backClickListener.activity.finish();
    }

    @Override
    public final void onClick(View view) {
        // A fresh join point is made per click, binding this listener and the tapped view to the
        // shared static part.
        JoinPoint2 makeJoinPoint = JoinPointFactory.makeJoinPoint(joinPoint, this, this, view);
        ClickAspect aspectOf = ClickAspect.getInstance();
        Object[] objArr = new Object[]{this, view, makeJoinPoint};
        aspectOf.traceClick(new RedeemOtherClickAdvice(objArr).linkClosureAndJoinPoint(69648));
    }
}
