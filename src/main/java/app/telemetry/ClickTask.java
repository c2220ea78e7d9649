/*
 * Runs a click later: run unpacks the listener, view and join point stored at construction and
 * hands them to RewardCoinCloseListener.handleClick.
 */
package app.telemetry;

import android.view.View;

public class ClickTask extends BaseTask {
    public ClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args given to run are ignored; state must hold, in order, listener, view and join
        // point.
        RewardCoinCloseListener.handleClick((RewardCoinCloseListener) ((Object[]) this.state)[0], (View) ((Object[]) this.state)[1], (JoinPoint2) ((Object[]) this.state)[2]);
        return null;
    }
}
