/*
 * Replays a moment-share click by passing stored listener, view and join point to
 * MomentShareClickListener.onClickBody.
 */
package app.telemetry;

import android.view.View;

public class MomentShareClickClosure extends BaseTask {
    public MomentShareClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        MomentShareClickListener.onClickBody((MomentShareClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
