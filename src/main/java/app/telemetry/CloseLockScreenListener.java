/*
 * Handles taps on the dialog's close-lock-screen button through the same aspect path as the other
 * dialog listeners. onClick wraps the listener, the view and a join point in a LockScreenCloseTask
 * for ClickAspect.traceClick. handleClick then forwards the view to the dialog's
 * lockscreenListener.
 */
package app.telemetry;

import android.view.View;

 final class CloseLockScreenListener implements View.OnClickListener {

    final CloseLockScreenConfirmDialog dialog;
    /**
     * The explicit null initializer runs before the static block below. If the block were placed
     * above this field, the value set by initJoinPoint would be overwritten with null.
     */
    private static JoinPoint2.JoinPointStaticPart joinPointStaticPart = null;

    CloseLockScreenListener(CloseLockScreenConfirmDialog dialog) {
        this.dialog = dialog;
    }

    static {
       initJoinPoint();
    }

    @Override
    public final void onClick(View view) {
        // The click aspect runs handleClick through LockScreenCloseTask.
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        aspect.traceClick((new app.telemetry.LockScreenCloseTask(args)).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(CloseLockScreenListener listener, View view, JoinPoint2 joinPoint) {

        View.OnClickListener lockscreenListener = listener.dialog.getLockscreenListener();
        if(lockscreenListener != null) {
            lockscreenListener.onClick(view);
        }
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("CloseLockScreenConfirmDialog.kt", CloseLockScreenListener.class);
        joinPointStaticPart = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.lockscreen.CloseLockScreenConfirmDialog$onCreate$4", "android.view.View", "it", "", "void"), 43);
    }
}
