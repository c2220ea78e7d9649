package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class AdButtonClosure extends AroundClosure {
    public AdButtonClosure(Object[] objs) {
        super(objs);
    }

    @Override  
    public Object run(Object[] args) {  
        Object[] state = this.state;  
        AdButtonListener.handleAdClick((AdButtonListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
