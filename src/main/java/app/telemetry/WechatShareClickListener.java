package app.telemetry;

import android.view.View;

final class WechatShareClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart staticPart = null;
    final WeeklyReportShareDialog owner;

    static {
        initStaticPart();
    }

    WechatShareClickListener(WeeklyReportShareDialog owner) {
        this.owner = owner;
    }

    private static void initStaticPart() {
        JoinPointFactory factory = new JoinPointFactory("WeeklyReportShareDialog.kt", WechatShareClickListener.class);
        staticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.report.weekly.ui.widget.WeeklyReportShareDialog$onCreate$3", "android.view.View", "it", "", "void"), 51);
    }

    static final void onClickBody(WechatShareClickListener listener, View it, JoinPoint2 joinPoint) {
        Function0<Unit> callback = listener.owner.getWechatCallback();
        if (callback != null) {
            callback.invoke();
        }
        listener.owner.dismiss();
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 makeJoinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, view);
        ClickAspect.getInstance().traceClick(new WechatShareClickClosure(new Object[]{this, view, makeJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
