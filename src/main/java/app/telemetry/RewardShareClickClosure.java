/*
 * Deferred reward-share click body: run unpacks the listener, view and join point from state,
 * calls RewardShareClickListener.handleClick, and returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

public class RewardShareClickClosure extends BaseTask {
    public RewardShareClickClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] parameterArray) {
        RewardShareClickListener listener = (RewardShareClickListener) this.state[0];
        RewardShareClickListener.handleClick(listener, (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
