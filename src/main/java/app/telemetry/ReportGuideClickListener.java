/*
 * Handles a tap on the hint dialog's guide button through a click-tracing aspect. onClick packs
 * itself, the view and a join point into an array, wraps the array in ReportHintConfirmClosure and
 * passes it to ClickAspect. The closure then calls handleGuideClick, which does the actual work.
 */
package app.telemetry;

import android.view.View;
import android.widget.LinearLayout;

import com.norbefen.money.cn.R;

final class ReportGuideClickListener implements View.OnClickListener {
    /**
     * Built once in the static block, this describes the onClick signature the aspect receives for
     * every click.
     */
    private static JoinPoint2.JoinPointStaticPart joinPoint = null;

    static {
        JoinPointFactory factory = new JoinPointFactory("ReportHintDialog.kt", ReportGuideClickListener.class);
        joinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.report.ui.ReportHintDialog$initListener$2", "android.view.View", "it", "", "void"), 62);
    }

    final ReportHintDialog dialog;

    /**
     * Dismisses the dialog first, then forwards the click to the dialog's report listener if one
     * was set, and logs an event whether or not a listener exists.
     */
    static final void handleGuideClick(ReportGuideClickListener this_run, View it, JoinPoint2 jp) {

        this_run.dialog.dismiss();
        View.OnClickListener listener = ReportHintDialog.getReportListener(this_run.dialog);
        if (listener != null) {
            // The listener receives the guide button found in the dialog, not the view that was
            // passed to onClick.
            listener.onClick((LinearLayout) this_run.dialog.findViewById(R.id.btn_report_guide));
        }
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    ReportGuideClickListener(ReportHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 jp = JoinPointFactory.makeJP(joinPoint, this, this, view);
        ClickAspect clickAspect = ClickAspect.getInstance();
        // The order matters: the closure reads index 0 as this listener, index 1 as the view and
        // index 2 as the join point.
        Object[] objArr = new Object[3];
        objArr[0] = this;
        objArr[1] = view;
        objArr[2] = jp;
        clickAspect.traceClick(new ReportHintConfirmClosure(objArr).linkClosureAndJoinPoint(69648));
    }
}
