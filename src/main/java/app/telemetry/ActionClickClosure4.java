/*
 * Around-closure for the main action click: run unpacks the captured state as listener, view and
 * join point, in that order, and forwards them to ActionClickListener.runActionClick.
 */
package app.telemetry;

import android.view.View;

public class ActionClickClosure4 extends BaseTask {
    public ActionClickClosure4(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ActionClickListener.runActionClick(
                (ActionClickListener) state[0],
                (View) state[1],
                (JoinPoint2) state[2]
        );
        return null;
    }
}
