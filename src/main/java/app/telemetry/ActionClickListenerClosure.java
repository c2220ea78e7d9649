/*
 * Closure for ActionClickListener's default click: run passes the stored listener, view and join
 * point to onActionClicked and returns null.
 */
package app.telemetry;

import android.view.View;

public class ActionClickListenerClosure extends BaseTask {
    public ActionClickListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ActionClickListener.onActionClicked((ActionClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
