package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class AlertPositiveClickClosure extends AroundClosure {

    public AlertPositiveClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PositiveClickListener listener = (PositiveClickListener) (state[0]);
        View view = (View) (state[1]);
        JoinPoint joinPoint = (JoinPoint) (state[2]);
        PositiveClickListener.handleClick(listener, view, joinPoint);
        return null;
    }
}
