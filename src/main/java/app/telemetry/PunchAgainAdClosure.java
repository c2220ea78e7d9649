/*
 * Runs a deferred ad click: run() takes the listener, view and join point from state slots 0, 1
 * and 2 and passes them to PunchAgainAdListener.handleClick.
 */
package app.telemetry;

import android.view.View;

public class PunchAgainAdClosure extends BaseTask {
    public PunchAgainAdClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] stateOfThis = this.state;
        PunchAgainAdListener.handleClick((PunchAgainAdListener) stateOfThis[0], (View) stateOfThis[1], (JoinPoint2) stateOfThis[2]);
        return null;
    }
}
