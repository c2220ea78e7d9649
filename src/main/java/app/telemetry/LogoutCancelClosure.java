/*
 * Runs a deferred cancel click: run() takes the listener, view and join point from state slots 0,
 * 1 and 2 and passes them to LogoutCancelListener.handleClick.
 */
package app.telemetry;

import android.view.View;

public class LogoutCancelClosure extends BaseTask {
    public LogoutCancelClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] stateOfThis = this.state;
        LogoutCancelListener.handleClick((LogoutCancelListener) stateOfThis[0], (View) stateOfThis[1], (JoinPoint2) stateOfThis[2]);
        return null;
    }
}
