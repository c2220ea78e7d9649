package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class ConfirmClickListener implements android.view.View.OnClickListener {
    private static JoinPoint.StaticPart joinPointPart = null;

    final LuckyWheelExitDialog dialog;

    ConfirmClickListener(LuckyWheelExitDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("LuckyWheelExitDialog.kt", ConfirmClickListener.class);
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.lw.ui.LuckyWheelExitDialog$onCreate$1", "android.view.View", "it", "", "void"), 27);
    }

    static {
        initJoinPoint();
    }


    static final void dispatchConfirm(ConfirmClickListener listener, android.view.View view, JoinPoint joinPoint) {
        android.view.View.OnClickListener confirmListener = listener.dialog.getConfirmListener();
        if (confirmListener != null) {
            confirmListener.onClick(view);
        }
    }

    @Override
    public final void onClick(android.view.View view) {
        JoinPoint joinPoint = Factory.makeJP(joinPointPart, this, this, view);
        ClickAspect.getInstance().traceClick(new ConfirmClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

}
