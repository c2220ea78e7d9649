package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart staticPart;
    final DailyReportPrizeDialog dialog;

    static {
        initJoinPoint();
    }

    CloseClickListener(DailyReportPrizeDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("DailyReportPrizeDialog.kt", CloseClickListener.class);
        staticPart = factory.makeMethodExecution("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.report.ui.DailyReportPrizeDialog$onCreate$3", "android.view.View", "it", "", "void"), 113);
    }

    static final void handleClick(CloseClickListener listener, View it, JoinPoint2 jp) {
        listener.dialog.dismiss();
        Function0<Unit> closeCallback = listener.dialog.getCloseCallback();
        if (closeCallback != null) {
            closeCallback.invoke();
        }
    }

    @Override
    public final void onClick(View it) {
        // The click body runs through the tracking aspect
        JoinPoint2 jp = JoinPointFactory.makeJP(staticPart, this, this, it);
        ClickAspect.getInstance().traceClick(new CloseClickClosure(new Object[]{this, it, jp}).linkClosureAndJoinPoint(69648));
    }
}
