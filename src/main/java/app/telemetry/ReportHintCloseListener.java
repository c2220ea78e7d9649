/*
 * Handles a tap on the hint dialog's close image through the click-tracing aspect. onClick packs
 * itself, the view and a join point into a ReportHintCloseClosure for ClickAspect, which runs
 * handleCloseClick to dismiss the dialog and log an event with one key-value parameter.
 */
package app.telemetry;

import kotlin.TuplesKt;

import android.view.View;

final class ReportHintCloseListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart joinPoint = null;

    static {
        JoinPointFactory factory = new JoinPointFactory("ReportHintDialog.kt", ReportHintCloseListener.class);
        joinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.report.ui.ReportHintDialog$initListener$1", "android.view.View", "it", "", "void"), 58);
    }

    final ReportHintDialog dialog;

    /**
     * Only dismisses and logs; unlike the guide button, it forwards nothing to the dialog's report
     * listener.
     */
    static final void handleCloseClick(ReportHintCloseListener this_run, View it, JoinPoint2 jp) {

        this_run.dialog.dismiss();
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), StringDecryptor.decode("")));
    }

    ReportHintCloseListener(ReportHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 jp = JoinPointFactory.makeJP(joinPoint, this, this, view);
        ClickAspect clickAspect = ClickAspect.getInstance();
        // The index order must match what ReportHintCloseClosure reads back.
        Object[] objArr = new Object[3];
        objArr[0] = this;
        objArr[1] = view;
        objArr[2] = jp;
        clickAspect.traceClick(new ReportHintCloseClosure(objArr).linkClosureAndJoinPoint(69648));
    }
}
