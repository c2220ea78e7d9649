package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public  class GiveUpClickClosure3 extends AroundClosure {

    public GiveUpClickClosure3(Object[] object) {
        super(object);
    }

    @Override
    public Object run(Object[] object) {
        Object[] state = this.state;
        GiveUpClickListener listener = (GiveUpClickListener) state[0];
        View view = (View)state[1];
        GiveUpClickListener.handleClick(listener, view, (JoinPoint)state[2]);
        return null;
    }
}
