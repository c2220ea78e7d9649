/*
 * Default-branch task built by CancelClickListener.onClick. run unpacks the listener, view and
 * join point from state, in that slot order, and calls dispatchCancel.
 */
package app.telemetry;

import android.view.View;

public class CancelClickAdvice extends BaseTask {
    public CancelClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CancelClickListener.dispatchCancel((CancelClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
