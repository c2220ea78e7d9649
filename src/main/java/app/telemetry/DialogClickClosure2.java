/*
 * Runs a deferred click: run() takes the listener, view and join point from slots 0, 1 and 2 of
 * the BaseTask state and passes them to CloseClickListener.handleClick.
 */
package app.telemetry;


import android.view.View;

public class DialogClickClosure2 extends BaseTask {
    public DialogClickClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] stateOfThis = this.state;
        CloseClickListener.handleClick((CloseClickListener) stateOfThis[0], (View) stateOfThis[1], (JoinPoint2) stateOfThis[2]);
        return null;
    }
}
