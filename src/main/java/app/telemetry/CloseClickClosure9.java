package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class CloseClickClosure9 extends AroundClosure {

    public CloseClickClosure9(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CloseClickListener listener = (CloseClickListener) (state[0]);
        View view = (View) (state[1]);
        JoinPoint joinPoint = (JoinPoint) (state[2]);
        CloseClickListener.handleClick(listener, view, joinPoint);
        return null;
    }
}
