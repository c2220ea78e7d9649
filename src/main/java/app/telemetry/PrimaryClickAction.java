package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class PrimaryClickAction extends AroundClosure {

    public PrimaryClickAction(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        PrimaryClickListener.onClickAdvice((PrimaryClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
