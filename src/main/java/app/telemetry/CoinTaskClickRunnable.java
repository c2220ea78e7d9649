/*
 * Casts the stored state entries to listener, view and join point and calls
 * AdClickListener.handleClick; the returned value is always null.
 */
package app.telemetry;

import android.view.View;

public class CoinTaskClickRunnable extends BaseTask {
    public CoinTaskClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        AdClickListener.handleClick((AdClickListener) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint2) childBindingGroups[2]);
        return null;
    }
}
