/*
 * Deferred reward-action click body: run unpacks the listener, view and join point from state,
 * calls RewardActionClickListener.handleClick, and returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

public class RewardActionClickClosure extends BaseTask {
    public RewardActionClickClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] parameterArray) {
        RewardActionClickListener listener = (RewardActionClickListener) this.state[0];
        RewardActionClickListener.handleClick(listener, (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
