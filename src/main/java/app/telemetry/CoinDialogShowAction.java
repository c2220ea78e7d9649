package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class CoinDialogShowAction extends AroundClosure {
    public CoinDialogShowAction(Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HARewardConfirmClickListener.handleClick((HARewardConfirmClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
