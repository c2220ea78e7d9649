/*
 * Click listener for the dialog's confirm button, built the same way as the change listener. A
 * static method signature is made once when the class loads. Each click packs the listener, the
 * view and a fresh join point into an array and passes it to ClickAspect inside a
 * RedeemCancelClickTask. handleConfirm takes those same values and asks the owning dialog to
 * submit its redeem data.
 */
package com.norbefen.money.cn.lottery.dialog;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.RedeemCancelClickTask;

public final class RedeemDialog$ConfirmClickListener implements View.OnClickListener {

    /**
     * Owning dialog, set by RedeemDialog.bindViews and read by handleConfirm.
     */
    final RedeemDialog dialog;
    private static JoinPoint2.JoinPointStaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    RedeemDialog$ConfirmClickListener(RedeemDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Builds the shared static part once per class load; the signature names onClick with a single
     * View parameter.
     */
    private static void initJoinPoints() {
        final JoinPointFactory joinPointFactory =
                new JoinPointFactory("RedeemDialog.kt", RedeemDialog$ConfirmClickListener.class);
        RedeemDialog$ConfirmClickListener.joinPoint = joinPointFactory.makeStaticPart("method-execution",
                joinPointFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.lottery.dialog.RedeemDialog$initViews$2",
                        "android.view.View", "it", "", "void"), 92);
    }

    /**
     * Goes through RedeemDialog.submit because postRedeem is private to the dialog.
     */
    public static final void handleConfirm(RedeemDialog$ConfirmClickListener redeemDialog$ConfirmClickListenerEnclosureImpl, View it, JoinPoint2 linkClosureAndJoinPoint) {
        final RedeemDialog ownerDialog = redeemDialog$ConfirmClickListenerEnclosureImpl.dialog;
        RedeemDialog.submit(ownerDialog);
    }

    @Override
    public final void onClick(View it) {
        // A join point is made for each click from the shared static part, this listener and the
        // clicked view.
        final JoinPoint2 joinPoint2 = JoinPointFactory.makeJoinPoint(joinPoint, this, this, it);
        ClickAspect clickAspect = ClickAspect.getInstance();
        Object[] closureArray = new Object[] { this, it, joinPoint2 };
        final RedeemCancelClickTask redeemCancelClickTask = new RedeemCancelClickTask(closureArray);
        clickAspect.traceClick(redeemCancelClickTask.linkClosureAndJoinPoint(69648));
    }
}
