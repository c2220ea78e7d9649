package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class LeftClickClosure extends AroundClosure {

    public LeftClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LeftClickListener listener = (LeftClickListener) (state[0]);
        View view = (View) (state[1]);
        JoinPoint joinPoint = (JoinPoint) (state[2]);
        LeftClickListener.handleClick(listener, view, joinPoint);
        return null;
    }
}
