package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class CancelClickAdvice extends AroundClosure {
    public CancelClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CancelClickListener.dispatchCancel((CancelClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
