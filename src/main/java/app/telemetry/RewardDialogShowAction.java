package app.telemetry;

import android.view.View;

public class RewardDialogShowAction extends BaseTask {
    public RewardDialogShowAction(Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RewardConfirmClickListener.handleClick((RewardConfirmClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
        return null;
    }
}
