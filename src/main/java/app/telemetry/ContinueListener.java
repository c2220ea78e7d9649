/*
 * Handles taps on the continue button. onClick hands the listener, the view and a join point to
 * ClickAspect.traceClick inside a ContinueTask. handleClick, reached through that task, logs the
 * dialog's event name and value and dismisses the dialog.
 */
package app.telemetry;

import android.view.View;

 final class ContinueListener implements View.OnClickListener {

    final CloseLockScreenConfirmDialog dialog;

    ContinueListener(CloseLockScreenConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The click aspect runs handleClick through ContinueTask.
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        aspect.traceClick((new app.telemetry.ContinueTask(args)).linkClosureAndJoinPoint(69648));
    }

    /**
     * The view and join point arguments are not used here.
     */
    static final void handleClick(ContinueListener listener, View view, JoinPoint2 joinPoint) {

        LockScreenEventLogger.INSTANCE.logEventTriple(StringDecryptor.decode(""), CloseLockScreenConfirmDialog.getEventName(listener.dialog), CloseLockScreenConfirmDialog.getEventValue(listener.dialog));
        listener.dialog.dismiss();
}

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("CloseLockScreenConfirmDialog.kt", ContinueListener.class);
        joinPointStaticPart = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.lockscreen.CloseLockScreenConfirmDialog$onCreate$3", "android.view.View", "it", "", "void"), 39);
    }

    /**
     * Declared without an initializer, so the value set by initJoinPoint in the static block below
     * is kept.
     */
    private static JoinPoint2.JoinPointStaticPart joinPointStaticPart;

    static {
        initJoinPoint();
    }
}
