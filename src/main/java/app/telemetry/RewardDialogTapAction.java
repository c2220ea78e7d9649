/*
 * Replays a reward close click: run passes the listener, View and JoinPoint2 from state[0] to
 * state[2] to handleClick and returns null.
 */
package app.telemetry;

import android.view.View;

public class RewardDialogTapAction extends BaseTask {
    public RewardDialogTapAction(Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RewardCloseClickListener.handleClick((RewardCloseClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
        return null;
    }
}
