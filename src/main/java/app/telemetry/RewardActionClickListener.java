/*
 * Handles reward-action clicks by routing each one through a tracking aspect before running its
 * body. onClick builds a join point from the class-wide static part, wraps this, the view and the
 * join point in a closure, and hands the closure to the aspect, which leads to handleClick.
 * handleClick passes a fixed action string and the reward count to the helper's callback if one is
 * set, then reports the click on the dialog.
 */
package app.telemetry;

import kotlin.TuplesKt;
import org.aspectj.lang.JoinPoint;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

final class RewardActionClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart staticPart;
    final int count;
    final ReportDialogHelper helper;
    final ReportRewardDialog dialog;

    static {
        // Built once per class load, so every click reuses the same static signature.
        initJoinPoint();
    }

    RewardActionClickListener(ReportDialogHelper reportDialogHelper, int i, ReportRewardDialog reportRewardDialog) {
        this.helper = reportDialogHelper;
        this.count = i;
        this.dialog = reportRewardDialog;
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("ReportDialogHelper.kt", RewardActionClickListener.class);
        staticPart = factory.makeMethodExecution("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.report.ui.ReportDialogHelper$setupDialog$2", "android.view.View", "it", "", "void"), 50);
    }

    static final void handleClick(RewardActionClickListener listener, View it, JoinPoint jp) {
        String action = StringDecryptor.decode("");
        // Holds a single entry, so a count of 5 arrives as that one key mapped to 5.
        Bundle bundleOf = BundleKt.bundleOf(TuplesKt.to(StringDecryptor.decode(""), listener.count));
        ReportDialogHelper.RewardActionCallback callback = listener.helper.getCallback();
        if (callback != null) {
            callback.onAction(action, bundleOf);
        }
        // The click is reported whether or not a callback exists.
        listener.dialog.reportClick(StringDecryptor.decode(""));
    }

    @Override
    public final void onClick(View it) {
        // The click body runs through the tracking aspect
        JoinPoint jp = JoinPointFactory.makeJP(staticPart, this, this, it);
        ClickAspect.getInstance().traceClick(new RewardActionClickClosure(new Object[]{this, it, jp}).linkClosureAndJoinPoint(69648));
    }
}
