/*
 * Takes a three-slot state array holding the listener, the clicked view and the join point, in
 * fixed order, and passes them to CloseClickListener.handleClick, always returning null.
 */
package app.telemetry;

import android.view.View;

public class CloseClickClosure9 extends BaseTask {

    public CloseClickClosure9(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CloseClickListener listener = (CloseClickListener) (state[0]);
        View view = (View) (state[1]);
        JoinPoint2 joinPoint = (JoinPoint2) (state[2]);
        CloseClickListener.handleClick(listener, view, joinPoint);
        return null;
    }
}
