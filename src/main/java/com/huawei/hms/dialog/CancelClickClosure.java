/*
 * Deferred call to CancelClickListener.onClickBody. run ignores its argument and reads the stored
 * array, whose slots must hold the listener, the dialog, the boxed button index and the join point
 * in that order.
 */
package com.huawei.hms.dialog;

import android.content.DialogInterface;

import app.telemetry.BaseTask;
import app.telemetry.JoinPoint2;
import app.telemetry.ValueConverter;

public class CancelClickClosure extends BaseTask {
    public CancelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        CancelClickListener.onClickBody((CancelClickListener) this.state[0], (DialogInterface) this.state[1],
                ValueConverter.unbox(this.state[2]), (JoinPoint2) this.state[3]);
        return null;
    }
}
