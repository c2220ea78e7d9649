package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class ConfirmClickClosure2 extends AroundClosure {
    public ConfirmClickClosure2(Object[] args) {
        super(args);
    }

    // Runs the listener's click body on behalf of the click aspect.
    @Override
    public Object run(Object[] args) {
        ConfirmClickListener listener = (ConfirmClickListener)this.state[0];
        View view = (View)this.state[1];
        JoinPoint joinPoint = (JoinPoint)this.state[2];
        ConfirmClickListener.onClickBody(listener, view, joinPoint);
        return null;
    }
}
