/*
 * Positive-button listener for an AbstractDialog. onClick builds a join point for the click, packs
 * its arguments into a ConfirmClickClosure and hands that to ClickAspect, through which
 * onClickBody is reached.
 */
package com.huawei.hms.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.ValueConverter;

class ConfirmClickListener implements OnClickListener {
    private static JoinPoint2.StaticPart ajc$tjp_0 = null;
    final AbstractDialog dialog;

    static {
        ajc$preClinit();
    }

    /**
     * Runs once from the static initializer, so the static part exists before any onClick builds a
     * join point from it.
     */
    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("AbstractDialog.java", ConfirmClickListener.class);
        ajc$tjp_0 = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onClick", "com.huawei.hms.b.b", "android.content.DialogInterface:int",
                        "arg0:arg1", "", "void"), 73);
    }

    ConfirmClickListener(AbstractDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // the aspect runs onClickBody through the closure
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_0, this, this, dialog, ValueConverter.box(which));
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] state = {this, dialog, ValueConverter.box(which), joinPoint};
        aspect.traceDialogClick(new ConfirmClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void onClickBody(ConfirmClickListener listener, DialogInterface dialog, int which,
            JoinPoint2 joinPoint) {
        // Reaches the DialogListener's onPositive only when show was given a non-null listener;
        // the other arguments are unused.
        listener.dialog.notifyPositive();
    }
}
