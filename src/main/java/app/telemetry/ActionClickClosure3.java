/*
 * Lets a click on ActionClickListener run later: run ignores its argument, passes the listener,
 * view and join point in state slots 0 to 2 to handleClick, and returns null.
 */
package app.telemetry;

import android.view.View;

public  class ActionClickClosure3 extends BaseTask {
    public ActionClickClosure3(Object[] object) {
        super(object);
    }

    @Override
    public Object run(Object[] object) {
        Object[] state = this.state;
        ActionClickListener listener = (ActionClickListener) state[0];
        View view = (View)state[1];
        ActionClickListener.handleClick(listener, view, (JoinPoint2)state[2]);
        return null;
    }
}
