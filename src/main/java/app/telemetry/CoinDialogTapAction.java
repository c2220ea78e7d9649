/*
 * Replays a close-listener click from stored state: run casts state[0] to the listener and
 * state[1] to the View, calls onClick and returns null.
 */
package app.telemetry;

import android.view.View;

import app.telemetry.HARewardCoinDialogHelper.HARewardCloseClickListener;

public class CoinDialogTapAction extends BaseTask {
    public CoinDialogTapAction(Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((HARewardCloseClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
