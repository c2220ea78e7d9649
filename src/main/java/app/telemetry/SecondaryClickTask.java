/*
 * AspectJ AroundClosure that holds a listener, a clicked view and a join point in its state array.
 * run forwards them to SecondaryClickListener.handleClick and returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class SecondaryClickTask extends AroundClosure {
    public SecondaryClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        SecondaryClickListener.handleClick((SecondaryClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
