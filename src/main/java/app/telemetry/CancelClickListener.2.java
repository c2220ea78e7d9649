package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final WeeklyReportShareDialog owner;

    static {
        initStaticPart();
    }

    CancelClickListener(WeeklyReportShareDialog owner) {
        this.owner = owner;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("WeeklyReportShareDialog.kt", CancelClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.report.weekly.ui.widget.WeeklyReportShareDialog$onCreate$2", "android.view.View", "it", "", "void"), 40);
    }

    static final void onClickBody(CancelClickListener listener, View it, JoinPoint joinPoint) {
        listener.owner.dismiss();
    }

    @Override
    public final void onClick(View view) {
        JoinPoint makeJoinPoint = Factory.makeJP(staticPart, this, this, view);
        ClickAspect.getInstance().traceClick(new CancelClickClosure(new Object[]{this, view, makeJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
