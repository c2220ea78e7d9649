package app.telemetry;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart staticPart = null;
    final WeeklyReportShareDialog owner;

    static {
        initStaticPart();
    }

    CancelClickListener(WeeklyReportShareDialog owner) {
        this.owner = owner;
    }

    private static void initStaticPart() {
        JoinPointFactory factory = new JoinPointFactory("WeeklyReportShareDialog.kt", CancelClickListener.class);
        staticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.report.weekly.ui.widget.WeeklyReportShareDialog$onCreate$2", "android.view.View", "it", "", "void"), 40);
    }

    static final void onClickBody(CancelClickListener listener, View it, JoinPoint2 joinPoint) {
        listener.owner.dismiss();
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 makeJoinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, view);
        ClickAspect.getInstance().traceClick(new CancelClickClosure(new Object[]{this, view, makeJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
