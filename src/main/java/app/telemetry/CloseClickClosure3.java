/*
 * Runs a held click on CloseClickListener: the run argument is ignored, and listener, view and
 * join point come from state indices 0 to 2.
 */
package app.telemetry;

import android.view.View;

public  class CloseClickClosure3 extends BaseTask {

    public CloseClickClosure3(Object[] object) {
        super(object);
    }

    @Override
    public Object run(Object[] object) {
        Object[] state = this.state;
        CloseClickListener listener = (CloseClickListener) state[0];
        View view = (View)state[1];
        CloseClickListener.handleClick(listener, view, (JoinPoint2)state[2]);
        return null;
    }
}
