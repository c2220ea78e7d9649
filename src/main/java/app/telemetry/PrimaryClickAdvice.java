/*
 * Closure that takes the listener, view and join point from its state array and runs
 * PrimaryClickListener.handleClick, always returning null.
 */
package app.telemetry;

import android.view.View;

public class PrimaryClickAdvice extends BaseTask {
    public PrimaryClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object result;
        PrimaryClickListener.handleClick((PrimaryClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        result = null;

        return result;

    }
}
