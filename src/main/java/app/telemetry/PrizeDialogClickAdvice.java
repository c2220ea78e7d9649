package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class PrizeDialogClickAdvice extends AroundClosure {
    public PrizeDialogClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object result;
        DialogClickListener.handleClick((DialogClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        result = null;

        return result;

    }
}
