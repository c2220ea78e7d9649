package app.telemetry;

import android.view.View;

public class CoinDialogShowAction extends BaseTask {
    public CoinDialogShowAction(Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HARewardConfirmClickListener.handleClick((HARewardConfirmClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
        return null;
    }
}
