package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public  class ClickHandlerClosure extends AroundClosure {
    public ClickHandlerClosure(Object[] object) {
        super(object);
    }

    @Override
    public Object run(Object[] object) {
        Object[] state = this.state;
        ButtonClickListener listener = (ButtonClickListener) state[0];
        View view = (View)state[1];
        ButtonClickListener.handleClick(listener, view, (JoinPoint)state[2]);
        return null;
    }
}
