/*
 * Deferred click call for HeartDetectClickListener: run reads the listener, the clicked View and
 * the JoinPoint2 from state slots 0 to 2 and hands them to handleClick.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.health.ui.HeartDetectClickListener;

public class HeartDetectClickClosure extends BaseTask {
    public HeartDetectClickClosure(Object[] paramOfParentJoinPoint) {
        super(paramOfParentJoinPoint);
    }

    @Override
    public Object run(Object[] envContext) {
        Object[] paramValues = this.state;
        HeartDetectClickListener.handleClick((HeartDetectClickListener) paramValues[0], (View)paramValues[1],(JoinPoint2) paramValues[2]);
        return null;
    }
}
