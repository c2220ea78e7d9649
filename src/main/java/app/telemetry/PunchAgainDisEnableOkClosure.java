/*
 * Runs a deferred OK click: run() takes the listener, view and join point from state slots 0, 1
 * and 2 and passes them to PunchAgainDisEnableOkListener.handleClick.
 */
package app.telemetry;

import android.view.View;

public class PunchAgainDisEnableOkClosure extends BaseTask {
    public PunchAgainDisEnableOkClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] stateOfThis = this.state;
        PunchAgainDisEnableOkListener.handleClick((PunchAgainDisEnableOkListener) stateOfThis[0], (View) stateOfThis[1], (JoinPoint2) stateOfThis[2]);
        return null;
    }
}
