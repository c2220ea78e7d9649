/*
 * Unpacks the three-element state array kept by BaseTask and passes listener, view and join point
 * to CheckInClickListener.handleClick; it ignores its own args.
 */
package app.telemetry;

import android.view.View;

public class CheckInClickRunnable extends BaseTask {
    public CheckInClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        CheckInClickListener.handleClick((CheckInClickListener) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint2) childBindingGroups[2]);
        return null;
    }
}
