package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class DismissClickAdvice extends AroundClosure {
    public DismissClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DismissClickListener.dismissDialog((DismissClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
