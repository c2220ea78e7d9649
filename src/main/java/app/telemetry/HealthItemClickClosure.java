/*
 * Deferred click call for the adapter's ItemClickListener: run unpacks the listener, the View and
 * the JoinPoint2 from state slots 0 to 2 and calls handleClick.
 */
package app.telemetry;


import android.view.View;

public class HealthItemClickClosure extends BaseTask {
    public HealthItemClickClosure(Object[] paramOfParentJoinPoint) {
        super(paramOfParentJoinPoint);
    }

    @Override
    public Object run(Object[] envContext) {
        Object[] paramValues = this.state;
        ItemClickListener.handleClick((ItemClickListener) paramValues[0], (View)paramValues[1],(JoinPoint2) paramValues[2]);
        return null;
    }
}
