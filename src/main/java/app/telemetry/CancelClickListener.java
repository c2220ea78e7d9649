package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class CancelClickListener implements android.view.View.OnClickListener {
    private static JoinPoint.StaticPart joinPointPart = null;

    @Override
    public final void onClick(android.view.View view) {
        JoinPoint joinPoint = Factory.makeJP(joinPointPart, this, this, view);
        ClickAspect.getInstance().traceClick(new CancelClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    final LuckyWheelExitDialog dialog;

    CancelClickListener(LuckyWheelExitDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("LuckyWheelExitDialog.kt", CancelClickListener.class);
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.lw.ui.LuckyWheelExitDialog$onCreate$2", "android.view.View", "it", "", "void"), 30);
    }

    static {
        initJoinPoint();
    }



    static final void dispatchCancel(CancelClickListener listener, android.view.View view, JoinPoint joinPoint) {
        android.view.View.OnClickListener cancelListener = listener.dialog.getCancelListener();
        if (cancelListener != null) {
            cancelListener.onClick(view);
        }
    }
}
