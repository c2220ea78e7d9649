/*
 * Takes a three-slot state array holding the listener, the clicked view and the join point, in
 * fixed order, and passes them to RightClickListener.handleClick, always returning null.
 */
package app.telemetry;

import android.view.View;

public class RightClickClosure extends BaseTask {

    public RightClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RightClickListener listener = (RightClickListener) (state[0]);
        View view = (View) (state[1]);
        JoinPoint2 joinPoint = (JoinPoint2) (state[2]);
        RightClickListener.handleClick(listener, view, joinPoint);
        return null;
    }
}
