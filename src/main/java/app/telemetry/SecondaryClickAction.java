package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class SecondaryClickAction extends AroundClosure {

    public SecondaryClickAction(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        SecondaryClickListener.onClickBody((SecondaryClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
