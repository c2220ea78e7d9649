package app.telemetry;

import android.view.View;

public class CoinDialogTapAction extends BaseTask {
    public CoinDialogTapAction(Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HARewardCloseClickListener.handleClick((HARewardCloseClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
        return null;
    }
}
