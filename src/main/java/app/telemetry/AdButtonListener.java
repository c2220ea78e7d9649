/*
 * Handles the ad button of the Fuli coin dialog. onClick does no work itself: it builds a join
 * point from the static part made in the static initializer, packs this listener, the view and
 * that point into an AdButtonClosure and hands it to ClickAspect.traceClick. The closure's run
 * then calls handleAdClick, which does the actual work.
 */
package app.telemetry;

import android.content.Context;
import android.view.View;

final class AdButtonListener implements View.OnClickListener {
    final FuliCoinDialogHelper outer;
    final boolean reportAd;
    final Context context;

    @Override
    public final void onClick(View v) {
        JoinPoint2 point = JoinPointFactory.makeJoinPoint(joinPoint, this, this, v);
        ClickAspect clickAspect = ClickAspect.getInstance();
        Object[] objects = new Object[]{this, v, point};
        clickAspect.traceClick(new AdButtonClosure(objects).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint2.JoinPointStaticPart joinPoint;

    /**
     * Reports the task as failed under the helper's current task id, sends an analytics event only
     * when reportAd is set, and then asks the helper to show its ad with the stored context.
     */
    static final void handleAdClick(AdButtonListener adButtonListener, View view, JoinPoint2 joinPoint2) {
        FuliStatsReporter.INSTANCE.reportFailed(FuliCoinDialogHelper.getTaskId(adButtonListener.outer));
        if (adButtonListener.reportAd) {
            AnalyticsEvents.INSTANCE.sendIntText(AnalyticsEvents.INSTANCE.getVersion(), StringDecryptor.decode(""));
        }
        adButtonListener.outer.showAd(adButtonListener.context);
    }

    static {
        // The static part has to exist before any onClick builds a join point from it.
        initJoinPoint();
    }

    AdButtonListener(FuliCoinDialogHelper fuliCoinDialogHelper, boolean bl, Context context) {
        this.outer = fuliCoinDialogHelper;
        this.reportAd = bl;
        this.context = context;
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("FuliCoinDialogHelper.kt", AdButtonListener.class);
        joinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.fuli.ui.FuliCoinDialogHelper$setupDialog$1", "android.view.View", "v", "", "void"), 49);
    }
}
