/*
 * Handles the link button of the gift-rain reward dialog in the same way as the continue listener.
 * onClick builds a join point from the signature prepared at class load, packs the listener, view
 * and join point into a PddLinkClickInvoker, and passes it to ClickAspect.traceClick. The invoker
 * then calls handlePddLink, which logs the owner's reward id and opens a PDDWebActivity page
 * titled from a string resource.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.web.view.PDDWebActivity;

 final class PddLinkClickListener implements View.OnClickListener{

    /**
     * Assigned by initJoinPoint during static initialization and shared by every instance's
     * onClick.
     */
    private static JoinPoint2.JoinPointStaticPart joinPointSignature=null;

    final GiftRainRewardHelper owner;
    final int coinAmount;
    final Context context;
    final Bundle bundle;
    final Bundle savedState;


    PddLinkClickListener(GiftRainRewardHelper owner,int coinAmount, Context context, Bundle bundle, Bundle savedState){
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
        // The order must match the casts in PddLinkClickInvoker.run: listener, then view, then
        // join point.
        Object[] args = {this, v, joinPoint};
        aspect.traceClick(new PddLinkClickInvoker(args).linkClosureAndJoinPoint(69648));
    }
    static {
        initJoinPoint();
    }

    // Static join point describing onClick, handed to the click aspect
    private static void initJoinPoint() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("GiftRainRewardDialogHelper.kt", PddLinkClickListener.class);
        joinPointSignature = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.rain.ui.GiftRainRewardDialogHelper$setupDialog$$inlined$apply$lambda$3", "android.view.View", "it", "", "void"), 61);
    }

    /**
     * Uses the captured context both to start the page and to resolve the title, so that context
     * must still be usable when the click arrives.
     */
    static final void handlePddLink(PddLinkClickListener listener, View view, JoinPoint2 joinPoint2) {

        GiftRainEventLogger.INSTANCE.logEventWithKey(GiftRainRewardHelper.getRewardId(listener.owner));
        PDDWebActivity.Companion.startPage(listener.context, StringDecryptor.decode(""), null, listener.context.getString(R.string.pdd_link_title), true, StringDecryptor.decode(""), false);
    }
}
