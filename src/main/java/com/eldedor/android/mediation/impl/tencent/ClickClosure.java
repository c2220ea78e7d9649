/*
 * Wraps a captured click listener, view and join point so the click tracer can later run the real
 * click body through run.
 */
package com.eldedor.android.mediation.impl.tencent;

import android.view.View;

import app.telemetry.BaseTask;
import app.telemetry.JoinPoint2;

public class ClickClosure extends BaseTask {

    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state holds the values in the order MaterialClickListener.onClick packs them: listener,
        // view, then join point.
        MaterialClickListener. onClickBody((MaterialClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
        return null;
    }
}
