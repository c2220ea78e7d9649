/*
 * Click listener whose onClick builds a join point for each click, packs it with itself and the
 * view into a NegativeClickClosure, and passes that to ClickAspect.traceClick. The real work is in
 * onClickBody, which only the closure's run calls. The static part is built once at class load and
 * shared by all instances.
 */
package com.huawei.updatesdk.support.ui;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;

class NegativeClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart onClickJoinPoint = null;
    final ButtonListener owner;

    static {
        onClickPreClinit();
    }

    NegativeClickListener(ButtonListener buttonListener) {
        this.owner = buttonListener;
    }

    /**
     * Describes onClick taking one View and returning void; onClick reads this field on every
     * click.
     */
    private static void onClickPreClinit() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("<Unknown>", NegativeClickListener.class);
        onClickJoinPoint = joinPointFactory.createStaticPart("method-execution", joinPointFactory.createSignature("1", "onClick", "com.huawei.updatesdk.support.f.a$1$2", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void onClickBody(NegativeClickListener negativeClickListener, View view, JoinPoint2 joinPoint2) {
        // Only the callback is null-checked, so owner and its dialog must be set; a null callback
        // makes the click do nothing.
        if (negativeClickListener.owner.dialog.callback != null) {
            negativeClickListener.owner.dialog.callback.onCancel();
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint2 joinPoint2 = JoinPointFactory.createJoinPoint(onClickJoinPoint, this, this, view);
        ClickAspect aspectOf = ClickAspect.getInstance();
        // The click body runs through the aspect's around advice.
        aspectOf.traceClick(new NegativeClickClosure(new Object[]{this, view, joinPoint2}).linkClosureAndJoinPoint(69648));
    }
}
