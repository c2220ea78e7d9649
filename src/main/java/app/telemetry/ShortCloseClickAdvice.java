/*
 * AspectJ around-closure that takes the listener, view and join point from its state array and
 * runs CloseClickListener.handleClick, always returning null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class ShortCloseClickAdvice extends AroundClosure {
    public ShortCloseClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object result;
        CloseClickListener.handleClick((CloseClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        result = null;

        return result;

    }
}
