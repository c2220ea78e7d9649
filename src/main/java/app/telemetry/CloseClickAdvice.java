/*
 * Task whose run unpacks a CloseClickListener, View and JoinPoint2 from state, in that slot order,
 * and passes them to CloseClickListener.dispatchClose.
 */
package app.telemetry;

import android.view.View;

public class CloseClickAdvice extends BaseTask {
    public CloseClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CloseClickListener.dispatchClose((CloseClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
