/*
 * Deferred click call for BloodPressureDetectClickListener: run casts state slots 0 to 2 to the
 * listener, the clicked View and the JoinPoint2, hands them to the static handleClick and returns
 * null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.health.ui.BloodPressureDetectClickListener;

public class BloodPressureDetectClickClosure extends BaseTask {
    public BloodPressureDetectClickClosure(Object[] paramOfParentJoinPoint) {
        super(paramOfParentJoinPoint);
    }

    @Override
    public Object run(Object[] envContext) {
        Object[] paramValues = this.state;
        BloodPressureDetectClickListener.handleClick((BloodPressureDetectClickListener) paramValues[0], (View)paramValues[1],(JoinPoint2) paramValues[2]);
        return null;
    }
}
