/*
 * Replays a confirm-listener click from stored state: run takes the listener from state[0] and the
 * View from state[1], calls onClick, ignores args and returns null.
 */
package app.telemetry;

import android.view.View;

import app.telemetry.HARewardCoinDialogHelper.HARewardConfirmClickListener;

public class CoinDialogShowAction extends BaseTask {
    public CoinDialogShowAction(Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((HARewardConfirmClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
