/*
 * Deferred reward-close click body: run unpacks the listener, view and join point from state,
 * calls RewardCloseClickListener.handleClick, and returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

public class RewardCloseClickClosure extends BaseTask {
    public RewardCloseClickClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] parameterArray) {
        RewardCloseClickListener listener = (RewardCloseClickListener) this.state[0];
        RewardCloseClickListener.handleClick(listener, (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
