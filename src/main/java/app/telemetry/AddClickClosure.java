/*
 * Keeps the array that AddClickListener.onClick built and, when run, passes its three slots
 * (listener, view, join point) to performAdd.
 */
package app.telemetry;

import android.view.View;

public class AddClickClosure extends BaseTask {
    public AddClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        AddClickListener.performAdd((AddClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
