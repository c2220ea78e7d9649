/*
 * Deferred click task: run ignores its own argument and passes the listener, view and join point
 * held in state to ActionClickListener.handleClick.
 */
package app.telemetry;

import android.view.View;

public class ActionClickClosure extends BaseTask {
    public ActionClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ActionClickListener.handleClick((ActionClickListener) state[0], ((View) state[1]),  ((JoinPoint2) state[2]));
        return null;
    }
}
