/*
 * Handles taps on the guide dialog's close button. onClick builds a join point from a signature
 * made once when the class loads, packs itself, the view and that join point into a
 * CloseButtonClickTask, and passes the task to ClickAspect.traceClick. When the task runs, it
 * calls handleClick, which logs an event and then dismisses the dialog passed in at construction.
 */
package app.telemetry;

import android.view.View;

final class CloseButtonClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart joinPointSignature = null;
    final BgPermissionGuideDialog dialog;

    static {
        initSignature();
    }

    CloseButtonClickListener(BgPermissionGuideDialog bgPermissionGuideDialog) {
        this.dialog = bgPermissionGuideDialog;
    }

    private static void initSignature() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("BgPermissionGuideDialog.kt", CloseButtonClickListener.class);
        // The signature describes a void onClick(View) method, and the static part is tagged as
        // method execution; every join point built in onClick reuses it.
        joinPointSignature = joinPointFactory.createStaticPart("method-execution", joinPointFactory.createMethodSignature("11", "onClick", "com.norbefen.money.cn.bgpermission.BgPermissionGuideDialog$onCreate$1", "android.view.View", "it", "", "void"), 38);
    }

    static final void handleClick(CloseButtonClickListener closeButtonClickListener, View view, JoinPoint2 joinPoint2) {
        // The event is logged first, so it is recorded even if dismissing the dialog throws.
        EventTracker.instance.logEventName(StringDecryptor.decode(""));
        closeButtonClickListener.dialog.dismiss();
    }

    @Override
    public final void onClick(View view) {
        // The actual handling runs through the click aspect
        JoinPoint2 linkClosureAndJoinPoint = JoinPointFactory.createJoinPoint(joinPointSignature, this, this, view);
        // The array order of listener, view and join point must match the casts in
        // CloseButtonClickTask.run, or that method throws ClassCastException.
        ClickAspect.getInstance().traceClick(new CloseButtonClickTask(new Object[]{this, view, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
