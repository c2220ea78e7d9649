/*
 * Holds the arguments of CacheCleaner's deferred apply call; run unpacks them and calls
 * CacheCleaner.apply_aroundBody0.
 */
package com.huawei.hianalytics.report;

import android.content.SharedPreferences;

import app.telemetry.BaseTask;
import app.telemetry.JoinPoint2;

public class CacheCleaner$AjcClosure1 extends BaseTask {
    public CacheCleaner$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The indices must match the array {cleaner, editor, joinPoint} built in
        // CacheCleaner.clearPrefs.
        CacheCleaner.apply_aroundBody0((CacheCleaner) state[0], (SharedPreferences.Editor) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
