package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class AcceptClickClosure extends AroundClosure {

    public AcceptClickClosure(
            final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final AcceptClickListener view = (AcceptClickListener) state[0];
        final View v = (View) state[1];
        final JoinPoint joinPoint = (JoinPoint) state[2];
        AcceptClickListener.handleClick(view, v, joinPoint);
        return null;
    }

}
