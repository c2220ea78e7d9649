/*
 * Handles taps on the dialog's close icon. onClick packs the listener, the view and a join point
 * into a CloseIconTask and passes it to ClickAspect.traceClick. The task then calls back into
 * handleClick, which logs the dialog's event name and value and dismisses the dialog. The join
 * point's static part is built once, when the class loads.
 */
package app.telemetry;

import android.view.View;

 final class CloseIconListener implements View.OnClickListener {

    final CloseLockScreenConfirmDialog dialog;

    CloseIconListener(CloseLockScreenConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The click aspect runs handleClick through CloseIconTask.
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        aspect.traceClick((new app.telemetry.CloseIconTask(args)).linkClosureAndJoinPoint(69648));
    }

    /**
     * Reached through CloseIconTask rather than called directly; the view and join point arguments
     * are not read here.
     */
    static final void handleClick(CloseIconListener listener, View view, JoinPoint2 joinPoint) {

        LockScreenEventLogger.INSTANCE.logEventTriple(StringDecryptor.decode(""), CloseLockScreenConfirmDialog.getEventName(listener.dialog), CloseLockScreenConfirmDialog.getEventValue(listener.dialog));
        listener.dialog.dismiss();
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("CloseLockScreenConfirmDialog.kt", CloseIconListener.class);
        joinPointStaticPart = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.lockscreen.CloseLockScreenConfirmDialog$onCreate$2", "android.view.View", "it", "", "void"), 35);
    }

    private static JoinPoint2.JoinPointStaticPart joinPointStaticPart;

    static {
        initJoinPoint();
    }
}
