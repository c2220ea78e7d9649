/*
 * Runs a deferred OK click: run() takes the listener, view and join point from state slots 0, 1
 * and 2 and passes them to RangeIntroductOkListener.handleClick.
 */
package app.telemetry;

import android.view.View;

public class RangeIntroductOkClosure extends BaseTask {
    public RangeIntroductOkClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] stateOfThis = this.state;
        RangeIntroductOkListener.handleClick((RangeIntroductOkListener) stateOfThis[0], (View) stateOfThis[1], (JoinPoint2) stateOfThis[2]);
        return null;
    }
}
