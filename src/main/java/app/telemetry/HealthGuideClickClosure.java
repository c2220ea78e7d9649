/*
 * Deferred click call for HealthGuideClickListener: run casts state slots 0 to 2 to the listener,
 * the clicked View and the JoinPoint2, and passes them to handleClick.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.health.ui.HealthGuideClickListener;

public class HealthGuideClickClosure extends BaseTask {
    public HealthGuideClickClosure(Object[] paramOfParentJoinPoint) {
        super(paramOfParentJoinPoint);
    }

    @Override
    public Object run(Object[] envContext) {
        Object[] paramValues = this.state;
        HealthGuideClickListener.handleClick((HealthGuideClickListener) paramValues[0], (View)paramValues[1],(JoinPoint2) paramValues[2]);
        return null;
    }
}
