/*
 * An AspectJ around-closure that calls StepLayoutClickListener.handleStepLayoutClick with the
 * listener, view and join point from its constructor array, in that order, ignoring run's own
 * argument; returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class StepLayoutClickJoinPoint extends AroundClosure {
    public StepLayoutClickJoinPoint(Object[] according) {
        super(according);
    }

    @Override
    public Object run(Object[] state) {
        Object[] joinPointStateObj = this.state;
        StepLayoutClickListener.handleStepLayoutClick((StepLayoutClickListener) joinPointStateObj[0],
                (View) joinPointStateObj[1],
                (JoinPoint) joinPointStateObj[2]);
        return null;
    }
}
