/*
 * When run, takes the listener, the clicked View and the join point from state slots 0 to 2 and
 * forwards them to ConfirmClickListener.onConfirmClicked. Returns null.
 */
package app.telemetry;

import android.view.View;

public class ConfirmClickClosure4 extends BaseTask {
    public ConfirmClickClosure4(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfirmClickListener.onConfirmClicked((ConfirmClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
