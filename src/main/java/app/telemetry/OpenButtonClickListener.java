/*
 * Handles taps on the guide dialog's open button. onClick packs itself, the view and a join point
 * into an OpenButtonClickTask and passes the task to ClickAspect.traceClick. When the task runs,
 * it calls handleClick, which starts BgPermissionDetailActivity with the dialog's context, logs a
 * screen event and then dismisses the dialog. The join point signature is built once, when the
 * class loads.
 */
package app.telemetry;

import android.content.Context;
import android.view.View;

import com.norbefen.money.cn.bgpermission.BgPermissionDetailActivity;

final class OpenButtonClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart joinPointSignature = null;
    final BgPermissionGuideDialog dialog;

    static {
        initSignature();
    }

    OpenButtonClickListener(BgPermissionGuideDialog bgPermissionGuideDialog) {
        this.dialog = bgPermissionGuideDialog;
    }

    private static void initSignature() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("BgPermissionGuideDialog.kt", OpenButtonClickListener.class);
        // Same signature shape as the close listener, pointing at the second onCreate listener's
        // void onClick(View).
        joinPointSignature = joinPointFactory.createStaticPart("method-execution", joinPointFactory.createMethodSignature("11", "onClick", "com.norbefen.money.cn.bgpermission.BgPermissionGuideDialog$onCreate$2", "android.view.View", "it", "", "void"), 43);
    }

    static final void handleClick(OpenButtonClickListener openButtonClickListener, View view, JoinPoint2 joinPoint2) {
        BgPermissionDetailActivity.Companion companion = BgPermissionDetailActivity.Companion;
        Context context = openButtonClickListener.dialog.getContext();
        // checkNotNullValue fails on a null context before any activity is started.
        Preconditions2.checkNotNullValue(context, StringDecryptor.decode(""));
        // The dialog's own context starts the activity, so the start depends on whatever context
        // the dialog was built with.
        companion.start(context, StringDecryptor.decode(""));
        EventTracker.instance.logScreenEvent(StringDecryptor.decode(""));
        // The dialog is dismissed only after the start and the logging succeed, so if start
        // throws, the dialog stays open.
        openButtonClickListener.dialog.dismiss();
    }

    @Override
    public final void onClick(View view) {
        // The actual handling runs through the click aspect
        JoinPoint2 linkClosureAndJoinPoint = JoinPointFactory.createJoinPoint(joinPointSignature, this, this, view);
        // The array order of listener, view and join point must match the casts in
        // OpenButtonClickTask.run.
        ClickAspect.getInstance().traceClick(new OpenButtonClickTask(new Object[]{this, view, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
