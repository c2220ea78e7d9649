/*
 * Task whose run unpacks a ConfirmClickListener, View and JoinPoint2 from state, in that slot
 * order, and passes all three to ConfirmClickListener.dispatchConfirm.
 */
package app.telemetry;

import android.view.View;

public class ConfirmClickAdvice extends BaseTask {
    public ConfirmClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfirmClickListener.dispatchConfirm((ConfirmClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
