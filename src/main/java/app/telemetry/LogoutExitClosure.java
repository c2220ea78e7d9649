/*
 * Runs a deferred click: run() casts state slot 0 to HealthFinishOkListener, slot 1 to View and
 * slot 2 to JoinPoint2, then calls HealthFinishOkListener.invokeOkListener.
 */
package app.telemetry;

import android.view.View;

public class LogoutExitClosure extends BaseTask {
    public LogoutExitClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] stateOfThis = this.state;
        HealthFinishOkListener.invokeOkListener((HealthFinishOkListener) stateOfThis[0], (View) stateOfThis[1], (JoinPoint2) stateOfThis[2]);
        return null;
    }
}
