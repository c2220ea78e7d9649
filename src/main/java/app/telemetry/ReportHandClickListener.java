/*
 * Uses the same tracing pattern for the hand dialog. onClick hands a DetailClickClosure to
 * ClickAspect, carrying this listener, the view and a join point, and handleClick then dismisses
 * the dialog and runs its click action.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.View;

final class ReportHandClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart joinPoint = null;

    static {
        JoinPointFactory factory = new JoinPointFactory("ReportHandDialog.kt", ReportHandClickListener.class);
        joinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.report.ui.ReportHandDialog$onCreate$1", "android.view.View", "it", "", "void"), 46);
    }

    final ReportHandDialog dialog;

    /**
     * Dismissing first also cancels the dialog's animators and re-enables the entrance display
     * before the action runs. When no action is set, only the dismissal happens.
     */
    static final void handleClick(ReportHandClickListener instance, View view, JoinPoint2 jp) {

        instance.dialog.dismiss();
        Function0<Unit> action = instance.dialog.getClickAction();
        if (action != null) {
            Unit u = action.invoke();
        }
    }

    ReportHandClickListener(ReportHandDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 jp = JoinPointFactory.makeJP(joinPoint, this, this, view);
        ClickAspect clickAspect = ClickAspect.getInstance();
        Object[] objArr = new Object[3];
        objArr[0] = this;
        objArr[1] = view;
        objArr[2] = jp;
        clickAspect.traceClick(new DetailClickClosure(objArr).linkClosureAndJoinPoint(69648));
    }
}
