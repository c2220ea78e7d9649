/*
 * Holds a click's listener, dialog, boxed button index and join point. run reads this stored array
 * rather than its argument, unboxes index 2 to an int and passes them to n.onClick_aroundBody0.
 */
package com.huawei.hms.update.dialog;

import android.content.DialogInterface;

import app.telemetry.BaseTask;
import app.telemetry.JoinPoint2;
import app.telemetry.ValueConverter;

public class n$AjcClosure1 extends BaseTask {
    public n$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override // app.telemetry.BaseTask
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        n.onClick_aroundBody0((n) state2[0], (DialogInterface) state2[1], ValueConverter.unwrapInt(state2[2]), (JoinPoint2) state2[3]);
        return null;
    }
}
