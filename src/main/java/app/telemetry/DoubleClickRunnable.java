/*
 * Unpacks the stored state array by position and calls DoubleClickListener.handleClick; the array
 * must hold listener, view, join point in that order.
 */
package app.telemetry;


import android.view.View;

public class DoubleClickRunnable extends BaseTask {
    public DoubleClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        DoubleClickListener.handleClick((DoubleClickListener) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint2) childBindingGroups[2]);
        return null;
    }
}
