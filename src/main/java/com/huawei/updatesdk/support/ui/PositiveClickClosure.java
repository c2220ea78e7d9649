/*
 * Closure that PositiveClickListener hands to the click aspect; run ignores its argument and
 * passes the stored listener, view and join point, in that order, to onClickBody.
 */
package com.huawei.updatesdk.support.ui;

import android.view.View;

import app.telemetry.BaseTask;
import app.telemetry.JoinPoint2;

public class PositiveClickClosure extends BaseTask {
    public PositiveClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        PositiveClickListener.onClickBody((PositiveClickListener) objArr2[0], (View) objArr2[1], (JoinPoint2) objArr2[2]);
        return null;
    }
}
