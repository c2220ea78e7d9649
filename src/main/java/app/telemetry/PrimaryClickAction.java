/*
 * When run, passes the stored listener, View and JoinPoint2 to PrimaryClickListener.onClickBody
 * and returns null.
 */
package app.telemetry;

import android.view.View;

public class PrimaryClickAction extends BaseTask {

    public PrimaryClickAction(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        // Reads this.state and ignores params; elements 0 to 2 are cast in order.
        Object[] state = this.state;
        PrimaryClickListener.onClickBody((PrimaryClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
