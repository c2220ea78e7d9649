package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.aspectj.lang.JoinPoint;

import android.view.View;

final class PrimaryClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart staticPart;
    final DailyReportPrizeDialog dialog;

    static {
        initJoinPoint();
    }

    PrimaryClickListener(DailyReportPrizeDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("DailyReportPrizeDialog.kt", PrimaryClickListener.class);
        staticPart = factory.makeMethodExecution("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.report.ui.DailyReportPrizeDialog$onCreate$1", "android.view.View", "it", "", "void"), 98);
    }

    static final void handleClick(PrimaryClickListener listener, View it, JoinPoint jp) {
        listener.dialog.dismiss();
        Function0<Unit> primaryCallback = listener.dialog.getPrimaryCallback();
        if (primaryCallback != null) {
            primaryCallback.invoke();
        }
    }

    @Override
    public final void onClick(View it) {
        // The click body runs through the tracking aspect
        JoinPoint jp = JoinPointFactory.makeJP(staticPart, this, this, it);
        ClickAspect.getInstance().traceClick(new PrimaryClickClosure(new Object[]{this, it, jp}).linkClosureAndJoinPoint(69648));
    }
}
