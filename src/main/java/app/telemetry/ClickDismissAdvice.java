package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class ClickDismissAdvice extends AroundClosure {
    public ClickDismissAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClickDismissListener.handleClick((ClickDismissListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
