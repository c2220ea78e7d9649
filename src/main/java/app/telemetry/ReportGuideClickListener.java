package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;
import android.widget.LinearLayout;

import com.norbefen.money.cn.R;

final class ReportGuideClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        Factory factory = new Factory("ReportHintDialog.kt", ReportGuideClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.report.ui.ReportHintDialog$initListener$2", "android.view.View", "it", "", "void"), 62);
    }

    final ReportHintDialog dialog;

    static final void handleGuideClick(ReportGuideClickListener this_run, View it, JoinPoint jp) {

        this_run.dialog.dismiss();
        View.OnClickListener listener = ReportHintDialog.getReportListener(this_run.dialog);
        if (listener != null) {
            listener.onClick((LinearLayout) this_run.dialog.findViewById(R.id.btn_report_guide));
        }
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    ReportGuideClickListener(ReportHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, view);
        ClickAspect clickAspect = ClickAspect.getInstance();
        Object[] objArr = new Object[3];
        objArr[0] = this;
        objArr[1] = view;
        objArr[2] = jp;
        clickAspect.traceClick(new ReportHintConfirmClosure(objArr).linkClosureAndJoinPoint(69648));
    }
}
