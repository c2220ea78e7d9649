/*
 * Handles the continue button of the gift-rain reward dialog. onClick does not act directly: it
 * builds a join point from the static signature prepared at class load, wraps the listener, view
 * and join point in a ContinueClickInvoker, and hands that closure to ClickAspect.traceClick. When
 * the invoker runs, it calls handleContinue, which logs the reward id and coin amount and then
 * lets the owning helper continue.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

final class ContinueClickListener implements View.OnClickListener{

    /**
     * Set once by initJoinPoint in the static initializer, so it is ready before any onClick can
     * run.
     */
    private static JoinPoint2.JoinPointStaticPart joinPointSignature=null;

    final GiftRainRewardHelper owner;
    final int coinAmount;
    final Context context;
    final Bundle bundle;
    final Bundle savedState;

    /**
     * The fields are assigned once here and read only by handleContinue.
     */
    ContinueClickListener(GiftRainRewardHelper owner,int coinAmount, Context context, Bundle bundle, Bundle savedState){
        this.owner=owner;
        this.coinAmount=coinAmount;
        this.context = context;
        this.bundle = bundle;
        this.savedState = savedState;
    }

    @Override
    public final void onClick(View v) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointSignature,this, this, v);
        ClickAspect aspect = ClickAspect.getInstance();
        // The order {listener, view, join point} must match the casts in ContinueClickInvoker.run,
        // which reads args[0] to args[2].
        Object[] args = {this, v, joinPoint};
        aspect.traceClick(new ContinueClickInvoker(args).linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoint();
    }

    // Static join point describing onClick, handed to the click aspect
    private static void initJoinPoint() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("GiftRainRewardDialogHelper.kt", ContinueClickListener.class);
        joinPointSignature = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.rain.ui.GiftRainRewardDialogHelper$setupDialog$$inlined$apply$lambda$1", "android.view.View", "v", "", "void"), 52);
    }


    /**
     * The method is static, so it takes the listener explicitly. The reward id is read through the
     * owner's static accessor, so it is whatever setupDialog stored before it bound this listener.
     */
    static final void handleContinue(ContinueClickListener listener, View view, JoinPoint2 joinPoint2) {
        GiftRainEventLogger.INSTANCE.logEventWithValue(GiftRainRewardHelper.getRewardId(listener.owner), Integer.valueOf(listener.coinAmount));
        listener.owner.onContinueClick(listener.context);
    }

}
