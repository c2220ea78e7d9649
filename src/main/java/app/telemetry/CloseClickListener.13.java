package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart;
    final DailyReportPrizeDialog dialog;

    static {
        initJoinPoint();
    }

    CloseClickListener(DailyReportPrizeDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("DailyReportPrizeDialog.kt", CloseClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.report.ui.DailyReportPrizeDialog$onCreate$3", "android.view.View", "it", "", "void"), 113);
    }

    static final void handleClick(CloseClickListener listener, View it, JoinPoint jp) {
        listener.dialog.dismiss();
        Function0<Unit> closeCallback = listener.dialog.getCloseCallback();
        if (closeCallback != null) {
            closeCallback.invoke();
        }
    }

    @Override
    public final void onClick(View it) {
        // The click body runs through the tracking aspect
        JoinPoint jp = Factory.makeJP(staticPart, this, this, it);
        ClickAspect.getInstance().traceClick(new CloseClickClosure(new Object[]{this, it, jp}).linkClosureAndJoinPoint(69648));
    }
}
