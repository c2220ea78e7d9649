/*
 * Runs a deferred close click: run() takes the listener, view and join point from state slots 0, 1
 * and 2 and passes them to PunchAgainDisEnableCloseListener.handleClick.
 */
package app.telemetry;

import android.view.View;

public class PunchAgainDisEnableCloseClosure extends BaseTask {
    public PunchAgainDisEnableCloseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] stateOfThis = this.state;
        PunchAgainDisEnableCloseListener.handleClick((PunchAgainDisEnableCloseListener) stateOfThis[0], (View) stateOfThis[1], (JoinPoint2) stateOfThis[2]);
        return null;
    }
}
