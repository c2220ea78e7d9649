package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class PunchAgainCoinsClosure extends AroundClosure {
    public PunchAgainCoinsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] stateOfThis = this.state;
        PunchAgainCoinsListener.handleClick((PunchAgainCoinsListener) stateOfThis[0], (View) stateOfThis[1], (JoinPoint) stateOfThis[2]);
        return null;
    }
}
