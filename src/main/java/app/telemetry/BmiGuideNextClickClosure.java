/*
 * Deferred click call for the BMIGuideFragment NextClickListener: run casts state slots 0 and 1 to
 * the listener and View and calls its onClick directly; slot 2 is not read.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.health.ui.guide.BMIGuideFragment.NextClickListener;

public class BmiGuideNextClickClosure extends BaseTask {
    public BmiGuideNextClickClosure(Object[] paramOfParentJoinPoint) {
        super(paramOfParentJoinPoint);
    }

    @Override
    public Object run(Object[] envContext) {
        Object[] paramValues = this.state;
        ((NextClickListener) paramValues[0]).onClick((View) paramValues[1]);
        return null;
    }
}
