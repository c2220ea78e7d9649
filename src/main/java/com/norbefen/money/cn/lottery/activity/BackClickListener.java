/*
 * Handles taps on the redeem screen's back icon by passing each click to ClickAspect, with a
 * static join-point descriptor built once when the class loads. onClick combines that descriptor
 * with the listener and the tapped view into a JoinPoint, wraps all three in a
 * RewardRedeemClickTask and hands it to traceClick. The click's own effect, finishing the owning
 * activity, sits in onClickBody.
 */
package com.norbefen.money.cn.lottery.activity;

import android.view.View;

import app.telemetry.ClickAspect;
import org.aspectj.lang.JoinPoint;
import app.telemetry.JoinPointFactory;
import app.telemetry.RewardRedeemClickTask;

public final class BackClickListener implements View.OnClickListener
{
    /**
     * Set by the static initializer below and read by every onClick, so it exists before the first
     * tap.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final RewardRedeemActivity activity;

    static {
        initStaticPart();
    }
    
    BackClickListener(final RewardRedeemActivity activity) {
        this.activity = activity;
    }

    private static void initStaticPart() {
        JoinPointFactory factory;
        clickJoinPoint = (factory = new JoinPointFactory("RewardRedeemActivity.kt", BackClickListener.class))
                .makeStaticPart("method-execution",
                factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.lottery.activity.RewardRedeemActivity$initViews$5",
                "android.view.View", "it", "", "void"), 187);
    }

    // Click body, run through the aspect closure.
    public static final void onClickBody(final BackClickListener listener, final View view, final JoinPoint joinPoint) {
        // Calls finish directly, so unlike closeActivity it does not dismiss a redeem dialog that
        // may be open.
        listener.activity.finish();
    }
    
    @Override
    public final void onClick(final View view) {
        // The listener is both the this and the target of the join point, and the tapped view is
        // its only argument.
        final JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(BackClickListener.clickJoinPoint, (Object)this, (Object)this, (Object)view);
        final ClickAspect instance = ClickAspect.getInstance();
        instance.traceClick(new RewardRedeemClickTask(new Object[] { this, view, joinPoint }).linkClosureAndJoinPoint(69648));
    }
}
