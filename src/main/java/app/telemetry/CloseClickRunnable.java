/*
 * Reads the stored state array as listener, view and join point, in that order, calls
 * CloseClickListener.handleClick and always returns null.
 */
package app.telemetry;

import android.view.View;

public class CloseClickRunnable extends BaseTask {
    public CloseClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        CloseClickListener.handleClick((CloseClickListener) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint2) childBindingGroups[2]);
        return null;
    }
}
