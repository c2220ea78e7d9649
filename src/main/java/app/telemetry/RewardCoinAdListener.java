/*
 * Click listener for the reward dialog's ad container. onClick does not act directly: it builds a
 * join point from the cached static part and packs the listener, view and join point into a
 * RewardCoinAdClickAction. It then hands that action to ClickAspect.traceClick. handleClick is the
 * body that performs the click: it reports the ad click to the owning helper and then runs the
 * helper's close callback.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.view.View;

final class RewardCoinAdListener implements View.OnClickListener {
    final Context context;
        final RewardCoinDialogHelper2 outer;
    /**
     * Built once by the static initializer and shared by every instance, so each click only
     * creates the dynamic join point.
     */
    private static JoinPoint2.JoinPointStaticPart joinPointCache = null;

    static {
        RewardCoinAdListener.initJoinPoints();
    }

    RewardCoinAdListener(RewardCoinDialogHelper2 outer, Context context) {
        this.outer = outer;
        this.context = context;
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("MedalRewardDialogHelper.kt", RewardCoinAdListener.class);
        joinPointCache = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.medal.MedalRewardDialogHelper$setupDialog$1", "android.view.View", "v", "", "void"), 35);
    }

    /**
     * The helper's onAdClick receives the context captured at construction, and only after that is
     * the optional close callback run.
     */
    static final void handleClick(RewardCoinAdListener listener, View view, JoinPoint2 joinPointStaticPart) {
        listener.outer.onAdClick(listener.context);
        Function0<Unit> closeCallback = listener.outer.getCloseCallback();
        // The helper stores whatever callback it was constructed with, so a null one is skipped
        // here.
        if (closeCallback != null) {
            closeCallback.invoke();
        }
    }

    @Override
    public final void onClick(View view) {
        // The array order of this, view and join point is the slot order that
        // RewardCoinAdClickAction.run reads back.
        JoinPoint2 joinPointMakeJP = JoinPointFactory.makeJoinPoint(joinPointCache, this, this, view);
        ClickAspect aspectRuntimeAspectOf = ClickAspect.getInstance();
        Object[] objArr = {this, view, joinPointMakeJP};
        aspectRuntimeAspectOf.traceClick(new RewardCoinAdClickAction(objArr).linkClosureAndJoinPoint(69648));
    }
}
