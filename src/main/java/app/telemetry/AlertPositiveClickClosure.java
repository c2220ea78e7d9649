/*
 * Takes a three-slot state array holding the listener, the clicked view and the join point, in
 * that fixed order, and passes them to PositiveClickListener.handleClick, always returning null.
 */
package app.telemetry;

import android.view.View;

public class AlertPositiveClickClosure extends BaseTask {

    public AlertPositiveClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PositiveClickListener listener = (PositiveClickListener) (state[0]);
        View view = (View) (state[1]);
        JoinPoint2 joinPoint = (JoinPoint2) (state[2]);
        PositiveClickListener.handleClick(listener, view, joinPoint);
        return null;
    }
}
