/*
 * Deferred click call for HeartRecordClickListener: run unpacks the listener, the clicked View and
 * the JoinPoint2 from state slots 0 to 2 and passes them to handleClick.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.health.ui.HeartRecordClickListener;

public class HeartRecordClickClosure extends BaseTask {
    public HeartRecordClickClosure(Object[] paramOfParentJoinPoint) {
        super(paramOfParentJoinPoint);
    }

    @Override
    public Object run(Object[] envContext) {
        Object[] paramValues = this.state;
        HeartRecordClickListener.handleClick((HeartRecordClickListener) paramValues[0], (View)paramValues[1],(JoinPoint2) paramValues[2]);
        return null;
    }
}
