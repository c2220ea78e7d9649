/*
 * Handles the reward share button, sending each click through the tracking aspect by way of a
 * closure that calls handleClick. handleClick logs an analytics event, asks the helper to handle
 * the reward click with the stored context, and then reports the click on the dialog, in that
 * order.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.content.Context;
import android.view.View;

final class RewardShareClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart staticPart;
    final Context context;
    final ReportDialogHelper helper;
    final ReportRewardDialog dialog;

    static {
        initJoinPoint();
    }

    RewardShareClickListener(ReportDialogHelper reportDialogHelper, Context context, ReportRewardDialog reportRewardDialog) {
        this.helper = reportDialogHelper;
        this.context = context;
        this.dialog = reportRewardDialog;
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("ReportDialogHelper.kt", RewardShareClickListener.class);
        staticPart = factory.makeMethodExecution("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.report.ui.ReportDialogHelper$setupDialog$1", "android.view.View", "v", "", "void"), 45);
    }

    static final void handleClick(RewardShareClickListener listener, View it, JoinPoint jp) {
        AnalyticsTracker.Companion.getInstance().trackEvent(StringDecryptor.decode(""));
        // Uses the context passed to setupDialog, captured when this listener was built.
        listener.helper.onRewardClick(listener.context);
        listener.dialog.reportClick(StringDecryptor.decode(""));
    }

    @Override
    public final void onClick(View it) {
        // The click body runs through the tracking aspect
        JoinPoint jp = JoinPointFactory.makeJP(staticPart, this, this, it);
        ClickAspect.getInstance().traceClick(new RewardShareClickClosure(new Object[]{this, it, jp}).linkClosureAndJoinPoint(69648));
    }
}
