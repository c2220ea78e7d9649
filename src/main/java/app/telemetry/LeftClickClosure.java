/*
 * Takes a three-slot state array holding the listener, the clicked view and the join point, in
 * fixed order, and passes them to LeftClickListener.handleClick, always returning null.
 */
package app.telemetry;

import android.view.View;

public class LeftClickClosure extends BaseTask {

    public LeftClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LeftClickListener listener = (LeftClickListener) (state[0]);
        View view = (View) (state[1]);
        JoinPoint2 joinPoint = (JoinPoint2) (state[2]);
        LeftClickListener.handleClick(listener, view, joinPoint);
        return null;
    }
}
