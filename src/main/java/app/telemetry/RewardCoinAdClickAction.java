/*
 * Deferred ad-click body that ignores run's arguments and passes the RewardCoinAdListener, view
 * and join point from state slots 0 to 2 to the static handleClick.
 */
package app.telemetry;

import android.view.View;

public class RewardCoinAdClickAction extends BaseTask {
    public RewardCoinAdClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        RewardCoinAdListener.handleClick((RewardCoinAdListener) parameters[0], (View) parameters[1], (JoinPoint2) parameters[2]);
        return null;
    }
}
