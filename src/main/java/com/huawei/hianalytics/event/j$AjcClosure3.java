/*
 * Holds an editor and its join point, and when the advice runs it, passes them to
 * j.apply_aroundBody2, which applies the editor.
 */
package com.huawei.hianalytics.event;

import android.content.SharedPreferences;

import app.telemetry.BaseTask;
import app.telemetry.JoinPoint2;

public class j$AjcClosure3 extends BaseTask {
    public j$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        j.apply_aroundBody2((SharedPreferences.Editor) state[0], (JoinPoint2) state[1]);
        return null;
    }
}
