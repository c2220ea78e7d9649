package app.telemetry;

import kotlin.TuplesKt;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

final class RewardActionClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart;
    final int count;
    final ReportDialogHelper helper;
    final ReportRewardDialog dialog;

    static {
        initJoinPoint();
    }

    RewardActionClickListener(ReportDialogHelper reportDialogHelper, int i, ReportRewardDialog reportRewardDialog) {
        this.helper = reportDialogHelper;
        this.count = i;
        this.dialog = reportRewardDialog;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ReportDialogHelper.kt", RewardActionClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.report.ui.ReportDialogHelper$setupDialog$2", "android.view.View", "it", "", "void"), 50);
    }

    static final void handleClick(RewardActionClickListener listener, View it, JoinPoint jp) {
        String action = StringDecryptor.decode("");
        Bundle bundleOf = BundleKt.bundleOf(TuplesKt.to(StringDecryptor.decode(""), listener.count));
        ReportDialogHelper.RewardActionCallback callback = listener.helper.getCallback();
        if (callback != null) {
            callback.onAction(action, bundleOf);
        }
        listener.dialog.reportClick(StringDecryptor.decode(""));
    }

    @Override
    public final void onClick(View it) {
        // The click body runs through the tracking aspect
        JoinPoint jp = Factory.makeJP(staticPart, this, this, it);
        ClickAspect.getInstance().traceClick(new RewardActionClickClosure(new Object[]{this, it, jp}).linkClosureAndJoinPoint(69648));
    }
}
