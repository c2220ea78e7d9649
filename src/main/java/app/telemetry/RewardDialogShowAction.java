/*
 * Replays a reward confirm click: run casts state[0] to the confirm listener and state[1] to the
 * View, calls onClick and returns null.
 */
package app.telemetry;

import android.view.View;

import app.telemetry.RewardCoinDialogHelper.RewardConfirmClickListener;

public class RewardDialogShowAction extends BaseTask {
    public RewardDialogShowAction(Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((RewardConfirmClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
