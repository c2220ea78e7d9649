package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class AlertNegativeClickClosure extends AroundClosure {

    public AlertNegativeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NegativeClickListener listener = (NegativeClickListener) (state[0]);
        View view = (View) (state[1]);
        JoinPoint joinPoint = (JoinPoint) (state[2]);
        NegativeClickListener.handleClick(listener, view, joinPoint);
        return null;
    }
}
