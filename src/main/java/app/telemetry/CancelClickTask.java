/*
 * Closure that, when run, unpacks its stored state into listener, clicked view and join point, and
 * calls CancelClickListener.handleClick.
 */
package app.telemetry;

import android.view.View;

public class CancelClickTask extends BaseTask {
    public CancelClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        CancelClickListener.handleClick((CancelClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
