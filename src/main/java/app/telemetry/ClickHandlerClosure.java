/*
 * Replays a held click on ButtonClickListener: run passes state slots 0, 1 and 2 to handleClick as
 * listener, view and join point, and returns null.
 */
package app.telemetry;

import android.view.View;

public  class ClickHandlerClosure extends BaseTask {
    public ClickHandlerClosure(Object[] object) {
        super(object);
    }

    @Override
    public Object run(Object[] object) {
        Object[] state = this.state;
        ButtonClickListener listener = (ButtonClickListener) state[0];
        View view = (View)state[1];
        ButtonClickListener.handleClick(listener, view, (JoinPoint2)state[2]);
        return null;
    }
}
