/*
 * Handles taps on the submit text by passing each click to ClickAspect, with a static join-point
 * descriptor built once when the class loads. onClick bundles the listener, the tapped view and a
 * fresh JoinPoint into a RewardRedeemCardClickTask for traceClick. onClickBody checks the form
 * again and either opens the redeem dialog or shows a toast.
 */
package com.norbefen.money.cn.lottery.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.norbefen.money.cn.R;

import app.telemetry.ClickAspect;
import org.aspectj.lang.JoinPoint;
import app.telemetry.JoinPointFactory;
import app.telemetry.RewardRedeemCardClickTask;

public final class SubmitClickListener implements View.OnClickListener
{
    /**
     * Set by the static initializer and read by every onClick, so it exists before any tap.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final RewardRedeemActivity activity;

    static {
        initStaticPart();
    }
    
    SubmitClickListener(final RewardRedeemActivity activity) {
        this.activity = activity;
    }

    private static void initStaticPart() {
        JoinPointFactory factory;
        clickJoinPoint = (factory = new JoinPointFactory("RewardRedeemActivity.kt", SubmitClickListener.class))
                .makeStaticPart("method-execution",
                factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.lottery.activity.RewardRedeemActivity$initViews$6",
                "android.view.View", "it", "", "void"), 190);
    }

    // Click body, run through the aspect closure.
    public static final void onClickBody(final SubmitClickListener listener, final View view, final JoinPoint joinPoint) {
        // The button's disabled look does not block taps, so validity is checked here; a tap while
        // the form is incomplete only shows a short toast (duration 0).
        if (RewardRedeemActivity.isSubmitEnabled(listener.activity)) {
            RewardRedeemActivity.showRedeemDialog(listener.activity);
        } else {
            Toast.makeText((Context) listener.activity, R.string.redeem_submit_toast, 0).show();
        }
    }
    
    @Override
    public final void onClick(final View view) {
        // The listener is both the this and the target of the join point, and the tapped view is
        // its only argument.
        final JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(SubmitClickListener.clickJoinPoint, (Object)this, (Object)this, (Object)view);
        final ClickAspect instance = ClickAspect.getInstance();
        instance.traceClick(new RewardRedeemCardClickTask(new Object[] { this, view, joinPoint }).linkClosureAndJoinPoint(69648));
    }
}
