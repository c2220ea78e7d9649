/*
 * When run, takes the listener, the clicked View and the join point from state slots 0 to 2 and
 * forwards them to CancelClickListener.onCancelClicked. Returns null.
 */
package app.telemetry;

import android.view.View;

public class CancelClickClosure2 extends BaseTask {
    public CancelClickClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CancelClickListener.onCancelClicked((CancelClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
