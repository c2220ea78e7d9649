package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.view.View;

 final class CloseLockScreenListener implements View.OnClickListener {

    final CloseLockScreenConfirmDialog dialog;
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    CloseLockScreenListener(CloseLockScreenConfirmDialog dialog) {
        this.dialog = dialog;
    }

    static {
       initJoinPoint();
    }

    @Override
    public final void onClick(View view) {
        // The click aspect runs handleClick through LockScreenCloseTask.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        aspect.traceClick((new app.telemetry.LockScreenCloseTask(args)).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(CloseLockScreenListener listener, View view, JoinPoint joinPoint) {

        View.OnClickListener lockscreenListener = listener.dialog.getLockscreenListener();
        if(lockscreenListener != null) {
            lockscreenListener.onClick(view);
        }
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("CloseLockScreenConfirmDialog.kt", CloseLockScreenListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.lockscreen.CloseLockScreenConfirmDialog$onCreate$4", "android.view.View", "it", "", "void"), 43);
    }
}
