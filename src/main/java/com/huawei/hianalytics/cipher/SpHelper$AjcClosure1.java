/*
 * Closure handed to the apply aspect by SpHelper.putString; run takes the editor and join point
 * from state and calls apply_aroundBody0.
 */
package com.huawei.hianalytics.cipher;

import android.content.SharedPreferences.Editor;

import app.telemetry.BaseTask;
import org.aspectj.lang.JoinPoint;

public class SpHelper$AjcClosure1 extends BaseTask {
    public SpHelper$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SpHelper.apply_aroundBody0((Editor) state[0], (JoinPoint) state[1]);
        return null;
    }
}
