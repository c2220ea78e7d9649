/*
 * Handles the claim click in the reward coin dialog built by RewardRangeCoinDialogHelper. onClick
 * packs the listener, the view and a join point into an array, wraps it in ClaimClickClosure,
 * whose run calls performClaim, and passes it to ClickAspect.traceClick. performClaim logs the
 * click under the listener's category, then asks the helper to claim the reward with the stored
 * context.
 */
package app.telemetry;

import android.content.Context;
import android.view.View;

final class ClaimClickListener implements android.view.View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart joinPoint;

    final RewardRangeCoinDialogHelper dialog;
    /**
     * Read from the dialog args with Bundle.getString, so it is null when that key is missing.
     */
    final String category;

    final Context context;

    static {
        ClaimClickListener.initJoinPoints();
    }

    ClaimClickListener(RewardRangeCoinDialogHelper dialog, String category, Context context) {
        super();
        this.dialog = dialog;
        this.category = category;
        this.context = context;
    }

    static final void performClaim(ClaimClickListener claimClickListener, View view, JoinPoint2 joinPoint) {
        // Runs before claimReward, so the click is logged even if the claim fails.
        AnalyticsTracker5.INSTANCE.logContentClick(claimClickListener.category);
        claimClickListener.dialog.claimReward(claimClickListener.context);
    }

    private static void initJoinPoints() {
        JoinPointFactory jFactory = new JoinPointFactory("RewardRangeCoinDialogHelper.kt", ClaimClickListener.class);
        joinPoint = jFactory.makeStaticPart("method-execution", jFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.range.widget.RewardRangeCoinDialogHelper$setupDialog$1", "android.view.View", "v", "", "void"), 38);
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 point = JoinPointFactory.makeJoinPoint(joinPoint, this, this, view);
        Object[] state = {this, view, point};
        ClickAspect aspect = ClickAspect.getInstance();
        ClaimClickClosure closure = new ClaimClickClosure(state);
        aspect.traceClick(closure.linkClosureAndJoinPoint(69648));
    }
}
