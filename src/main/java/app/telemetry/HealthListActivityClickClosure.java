/*
 * Deferred click call for HealthListActivity: run takes the activity, the clicked View and the
 * JoinPoint2 from state slots 0 to 2 and calls the static handleClick.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.health.ui.HealthListActivity;

public class HealthListActivityClickClosure extends BaseTask {
    public HealthListActivityClickClosure(Object[] paramOfParentJoinPoint) {
        super(paramOfParentJoinPoint);
    }

    @Override
    public Object run(Object[] envContext) {
        Object[] paramValues = this.state;
        HealthListActivity.handleClick((HealthListActivity) paramValues[0], (View)paramValues[1],(JoinPoint2) paramValues[2]);
        return null;
    }
}
