package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class DialogClickClosure extends AroundClosure {
    public DialogClickClosure(Object[] args) {
        super(args);
    }

    // Runs the listener's click body on behalf of the click aspect.
    @Override
    public Object run(Object[] args) {
        DialogClickListener listener = (DialogClickListener)this.state[0];
        View view = (View)this.state[1];
        JoinPoint joinPoint = (JoinPoint)this.state[2];
        DialogClickListener.onClickBody(listener, view, joinPoint);
        return null;
    }
}
