/*
 * Handles the negative button of a two-button confirmation dialog by cancelling its owner, routing
 * each click through ClickAspect so it can be traced. onClick builds a join point from the static
 * part prepared at class load. It packs the listener, dialog, boxed id and join point into a
 * closure and hands that to traceDialogClick; the closure's run then calls onClickBody.
 */
package com.huawei.hms.update.dialog;

import android.content.DialogInterface;

import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.ValueConverter;

class NegativeClickListener implements DialogInterface.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart clickJoinPoint = null;

    final Dialogs.ConfirmDialogBase owner;

    static {
        // Runs once at class load, so clickJoinPoint is set before any onClick uses it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ConfirmDialogs.java", NegativeClickListener.class);
        clickJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hms.update.e.h",
                        "android.content.DialogInterface:int", "arg0:arg1", "", "void"), 82);
    }

    NegativeClickListener(Dialogs.ConfirmDialogBase owner) {
        this.owner = owner;
    }

    static final void onClickBody(NegativeClickListener listener, DialogInterface dialog, int id,
                                  JoinPoint2 jp) {
        listener.owner.cancel();
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        JoinPoint2 jp = JoinPointFactory.makeJP(clickJoinPoint, this, this, dialog,
                ValueConverter.boxInt(id));
        ClickAspect.getInstance().traceDialogClick(
                new NegativeClickListener$ClickClosure(new Object[]{this, dialog, ValueConverter.boxInt(id), jp}).linkClosureAndJoinPoint(
                        69648));
    }
}
