/*
 * Handles taps on the submit view of the redeem screen. A static initializer builds one join-point
 * static part describing onClick. Each tap then wraps the listener, the view and a fresh join
 * point into a RedeemClickAdvice passed to ClickAspect.traceClick. onSubmitClicked takes those
 * same three values, checks the activity's four form flags again, and either opens the redeem
 * dialog or shows a toast asking the user to complete the form.
 */
package com.norbefen.money.cn.fragtask.ui;

import android.view.View;
import android.widget.Toast;

import com.norbefen.money.cn.R;

import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.RedeemClickAdvice;

public final class SubmitClickListener implements View.OnClickListener {
    /**
     * Assigned once when the class loads and shared by every instance.
     */
    private static JoinPoint2.JoinPointStaticPart joinPoint = null;
    final FragTaskRedeemActivity activity;

    static {
        createJoinPoints();
    }

    SubmitClickListener(FragTaskRedeemActivity activity) {
        this.activity = activity;
    }

    private static void createJoinPoints() {
        // The factory records the source file name and this class; the static part adds the
        // signature strings used to describe onClick.
        JoinPointFactory factory = new JoinPointFactory("FragTaskRedeemActivity.kt", SubmitClickListener.class);
        JoinPoint2.JoinPointStaticPart staticPart = factory.makeStaticPart("method-execution",
                factory.makeSignature("11", "onClick",
                        "com.norbefen.money.cn.fragtask.ui.FragTaskRedeemActivity$initViews$6",
                        "android.view.View", "it", "", "void"), 181);
        joinPoint = staticPart;
    }

    public static final void onSubmitClicked(SubmitClickListener submitClickListener, View view, JoinPoint2 joinPoint) {
        // The check is repeated here because refreshSubmitButton only changes the background and
        // never disables the view. Without it, an incomplete form could open the dialog.
        if (FragTaskRedeemActivity.isActivityFormValid(submitClickListener.activity)) {
            FragTaskRedeemActivity.showRedeemDialogFor(submitClickListener.activity);
        } else {
            // No dialog is created on this path, so redeemDialog keeps whatever value it had.
            Toast.makeText(submitClickListener.activity, R.string.redeem_submit_toast, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onClick(View view) {
        // Built per tap, binding this listener as both this and target, with the tapped view as
        // the argument.
        JoinPoint2 makeJoinPoint = JoinPointFactory.makeJoinPoint(joinPoint, this, this, view);
        ClickAspect aspectOf = ClickAspect.getInstance();
        Object[] objArr = new Object[]{this, view, makeJoinPoint};
        aspectOf.traceClick(new RedeemClickAdvice(objArr).linkClosureAndJoinPoint(69648));
    }
}
