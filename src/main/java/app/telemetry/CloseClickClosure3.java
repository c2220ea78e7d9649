package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public  class CloseClickClosure3 extends AroundClosure {

    public CloseClickClosure3(Object[] object) {
        super(object);
    }

    @Override
    public Object run(Object[] object) {
        Object[] state = this.state;
        CloseClickListener listener = (CloseClickListener) state[0];
        View view = (View)state[1];
        CloseClickListener.handleClick(listener, view, (JoinPoint)state[2]);
        return null;
    }
}
