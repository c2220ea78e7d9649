package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class PddLinkClickInvoker  extends AroundClosure {


     public PddLinkClickInvoker(Object[] state) {
        super(state);
    }

    // Runs the woven click body with the arguments captured at construction
    @Override
    public Object run(Object[] state) {
        Object[] args = this.state;
        PddLinkClickListener.handlePddLink((PddLinkClickListener)args[0], (View)args[1], (JoinPoint)args[2]);
       return null;
    }

}
