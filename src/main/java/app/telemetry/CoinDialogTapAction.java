package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class CoinDialogTapAction extends AroundClosure {
    public CoinDialogTapAction(Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HARewardCloseClickListener.handleClick((HARewardCloseClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
