/*
 * Moment-share button handler for WeeklyReportShareDialog that routes each click through
 * ClickAspect. onClick builds a join point from the class-wide static part and wraps this
 * listener, the view and that join point in a MomentShareClickClosure, whose run calls
 * onClickBody.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.View;

final class MomentShareClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer, and every click reuses this same descriptor.
     */
    private static JoinPoint2.JoinPointStaticPart staticPart = null;
    final WeeklyReportShareDialog owner;

    static {
        initStaticPart();
    }

    MomentShareClickListener(WeeklyReportShareDialog owner) {
        this.owner = owner;
    }

    private static void initStaticPart() {
        JoinPointFactory factory = new JoinPointFactory("WeeklyReportShareDialog.kt", MomentShareClickListener.class);
        staticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.report.weekly.ui.widget.WeeklyReportShareDialog$onCreate$4", "android.view.View", "it", "", "void"), 55);
    }

    /**
     * Runs the owner's moment callback if one is set, then dismisses the dialog either way. The
     * callback is read at click time, so it may be set after the dialog is shown.
     */
    static final void onClickBody(MomentShareClickListener listener, View it, JoinPoint2 joinPoint) {
        Function0<Unit> callback = listener.owner.getMomentCallback();
        if (callback != null) {
            callback.invoke();
        }
        listener.owner.dismiss();
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 makeJoinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, view);
        ClickAspect.getInstance().traceClick(new MomentShareClickClosure(new Object[]{this, view, makeJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
