/*
 * Handles the close button by routing each click through a tracking aspect, then closing the
 * reward dialog. onClick pairs the class-wide static join-point part with this call, packs this,
 * the view and the join point into a closure, and passes it to the aspect, which leads to
 * handleClick. handleClick first tells the helper's close listener, if there is one, that the
 * close came from the button, passing the original args and saved state. It then closes the dialog
 * and reports the result.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.os.Bundle;
import android.view.View;

import com.norbefen.money.cn.widget.RewardDialogHelper;

final class RewardCloseClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart staticPart;
    final Bundle args;
    final Bundle savedInstanceState;
    final ReportDialogHelper helper;
    final ReportRewardDialog dialog;

    static {
        initJoinPoint();
    }

    RewardCloseClickListener(ReportDialogHelper reportDialogHelper, Bundle bundle, Bundle bundle2, ReportRewardDialog reportRewardDialog) {
        this.helper = reportDialogHelper;
        this.args = bundle;
        this.savedInstanceState = bundle2;
        this.dialog = reportRewardDialog;
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("ReportDialogHelper.kt", RewardCloseClickListener.class);
        staticPart = factory.makeMethodExecution("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.report.ui.ReportDialogHelper$setupDialog$3", "android.view.View", "it", "", "void"), 57);
    }

    static final void handleClick(RewardCloseClickListener listener, View it, JoinPoint jp) {
        RewardDialogHelper.CloseListener closeListener = listener.helper.getCloseListener();
        if (closeListener != null) {
            closeListener.onClose(listener.args, listener.savedInstanceState, RewardDialogHelper.CloseType.Button);
        }
        // The close listener is notified before closeDialog runs, so it sees the close before it
        // happens.
        listener.helper.closeDialog();
        listener.dialog.reportResult(StringDecryptor.decode(""));
    }

    @Override
    public final void onClick(View it) {
        // The click body runs through the tracking aspect
        JoinPoint jp = JoinPointFactory.makeJP(staticPart, this, this, it);
        ClickAspect.getInstance().traceClick(new RewardCloseClickClosure(new Object[]{this, it, jp}).linkClosureAndJoinPoint(69648));
    }
}
