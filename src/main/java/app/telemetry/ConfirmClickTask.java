/*
 * Wraps a captured listener, clicked view and join point. run passes them to
 * ConfirmClickListener.handleClick, ignores its own arguments and returns null.
 */
package app.telemetry;

import android.view.View;

public class ConfirmClickTask extends BaseTask {

    public ConfirmClickTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        ConfirmClickListener.handleClick((ConfirmClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
