/*
 * Click listener for the dialog's change button. onClick builds a join point from a static method
 * signature made once in the static initializer. It packs the listener, the clicked view and that
 * join point into an array and hands it to the shared ClickAspect as a RedeemDialogClickTask.
 * dismissDialog takes those same three values and closes the owning dialog.
 */
package com.norbefen.money.cn.lottery.dialog;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.RedeemDialogClickTask;

public final class RedeemDialog$ChangeClickListener implements View.OnClickListener {

    /**
     * The dialog this listener was attached to by RedeemDialog.bindViews; dismissDialog reads it.
     */
    final RedeemDialog dialog;
    private static JoinPoint2.JoinPointStaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    RedeemDialog$ChangeClickListener(RedeemDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Runs once, when the class loads, so every click reuses one static part describing
     * onClick(View) instead of building a new signature per click.
     */
    private static void initJoinPoints() {
        final JoinPointFactory joinPointFactory =
                new JoinPointFactory("RedeemDialog.kt", RedeemDialog$ChangeClickListener.class);
        RedeemDialog$ChangeClickListener.joinPoint = joinPointFactory.makeStaticPart("method-execution",
                joinPointFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.lottery.dialog.RedeemDialog$initViews$1",
                        "android.view.View", "it", "", "void"), 89);
    }

    /**
     * Only the first argument is used: its owning dialog is dismissed, and the view and join point
     * are ignored.
     */
    public static final void dismissDialog(RedeemDialog$ChangeClickListener redeemDialog$ChangeClickListenerEnclosureImpl, View it, JoinPoint2 linkClosureAndJoinPoint) {
        final RedeemDialog ownerDialog = redeemDialog$ChangeClickListenerEnclosureImpl.dialog;
        ownerDialog.dismiss();
    }

    @Override
    public final void onClick(View it) {
        // The array order, this, the view and then the join point, matches the parameter order of
        // dismissDialog.
        final JoinPoint2 joinPoint2 = JoinPointFactory.makeJoinPoint(joinPoint, this, this, it);
        ClickAspect clickAspect = ClickAspect.getInstance();
        Object[] closureArray = new Object[] { this, it, joinPoint2 };
        final RedeemDialogClickTask redeemDialogClickTask = new RedeemDialogClickTask(closureArray);
        clickAspect.traceClick(redeemDialogClickTask.linkClosureAndJoinPoint(69648));
    }
}
