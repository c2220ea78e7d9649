package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class PunchAgainCloseClosure extends AroundClosure {
    public PunchAgainCloseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] stateOfThis = this.state;
        PunchAgainCloseListener.handleClick((PunchAgainCloseListener) stateOfThis[0], (View) stateOfThis[1], (JoinPoint) stateOfThis[2]);
        return null;
    }
}
