package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class RangeIntroductOkClosure extends AroundClosure {
    public RangeIntroductOkClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] stateOfThis = this.state;
        RangeIntroductOkListener.handleClick((RangeIntroductOkListener) stateOfThis[0], (View) stateOfThis[1], (JoinPoint) stateOfThis[2]);
        return null;
    }
}
