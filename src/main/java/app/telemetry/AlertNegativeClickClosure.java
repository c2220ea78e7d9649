/*
 * Takes a three-slot state array holding the listener, the clicked view and the join point, in
 * that fixed order, and passes them to NegativeClickListener.handleClick, always returning null.
 */
package app.telemetry;

import android.view.View;

public class AlertNegativeClickClosure extends BaseTask {

    public AlertNegativeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NegativeClickListener listener = (NegativeClickListener) (state[0]);
        View view = (View) (state[1]);
        JoinPoint2 joinPoint = (JoinPoint2) (state[2]);
        NegativeClickListener.handleClick(listener, view, joinPoint);
        return null;
    }
}
