package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class CancelClickClosure2 extends AroundClosure {
    public CancelClickClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CancelClickListener.onCancelClicked((CancelClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
