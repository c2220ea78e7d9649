package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class CloseClickListener implements android.view.View.OnClickListener {
    private static JoinPoint.StaticPart joinPointPart = null;

    final LuckyWheelExitDialog dialog;

    CloseClickListener(LuckyWheelExitDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("LuckyWheelExitDialog.kt", CloseClickListener.class);
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.lw.ui.LuckyWheelExitDialog$onCreate$3", "android.view.View", "it", "", "void"), 33);
    }

    static {
        initJoinPoint();
    }



    static final void dispatchClose(CloseClickListener listener, android.view.View view, JoinPoint joinPoint) {
        AnalyticsTracker4.instance.trackView(StringDecryptor.decode(""));
        listener.dialog.dismiss();
    }

    @Override
    public final void onClick(android.view.View view) {
        JoinPoint joinPoint = Factory.makeJP(joinPointPart, this, this, view);
        ClickAspect.getInstance().traceClick(new CloseClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

}
