/*
 * Answers the positive button of a two-button confirmation dialog, routing each click through
 * ClickAspect for tracing. onClick builds a join point from the static part made at class load. It
 * packs the listener, dialog, boxed id and join point into a closure and passes that to
 * traceDialogClick; the closure's run calls onClickBody.
 */
package com.huawei.hms.update.dialog;

import android.content.DialogInterface;

import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.ValueConverter;

class PositiveClickListener implements DialogInterface.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart clickJoinPoint = null;

    final Dialogs.ConfirmDialogBase owner;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ConfirmDialogs.java", PositiveClickListener.class);
        clickJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hms.update.e.g",
                        "android.content.DialogInterface:int", "arg0:arg1", "", "void"), 75);
    }

    PositiveClickListener(Dialogs.ConfirmDialogBase owner) {
        this.owner = owner;
    }

    static final void onClickBody(PositiveClickListener listener, DialogInterface dialog, int id,
                                  JoinPoint2 jp) {
        // Reports the dialog as hidden to the host delegate, whose detachDialog does nothing
        // unless a subclass overrides it; the AlertDialog dismisses itself on button clicks.
        listener.owner.notifyDialogHidden();
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        JoinPoint2 jp = JoinPointFactory.makeJP(clickJoinPoint, this, this, dialog,
                ValueConverter.boxInt(id));
        ClickAspect.getInstance().traceDialogClick(
                new PositiveClickListener$ClickClosure(new Object[]{this, dialog, ValueConverter.boxInt(id), jp}).linkClosureAndJoinPoint(
                        69648));
    }
}
