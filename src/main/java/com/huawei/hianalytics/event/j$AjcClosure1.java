/*
 * Wraps a captured instance, editor and join point so that the pointcut advice can later run the
 * editor's apply call through j.apply_aroundBody0.
 */
package com.huawei.hianalytics.event;

import android.content.SharedPreferences;

import app.telemetry.BaseTask;
import app.telemetry.JoinPoint2;

public class j$AjcClosure1 extends BaseTask {
    public j$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        j.apply_aroundBody0((j) state[0], (SharedPreferences.Editor) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
