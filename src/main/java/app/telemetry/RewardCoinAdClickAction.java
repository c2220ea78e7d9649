package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class RewardCoinAdClickAction extends AroundClosure {
    public RewardCoinAdClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        RewardCoinAdListener.handleClick((RewardCoinAdListener) parameters[0], (View) parameters[1], (JoinPoint) parameters[2]);
        return null;
    }
}
