package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class CloseButtonClosure extends AroundClosure {
    public CloseButtonClosure(Object[] objs) {
        super(objs);
    }

    @Override  
    public Object run(Object[] args) {  
        Object[] state = this.state;  
        CloseButtonListener.handleCloseClick((CloseButtonListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
