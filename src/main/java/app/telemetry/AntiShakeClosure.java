/*
 * Closure handed to ClickAspect: run unpacks the stored listener, view and join point by index and
 * calls AntiShakeClickListener.invokeClick.
 */
package app.telemetry;

import android.view.View;

public class AntiShakeClosure extends BaseTask {

    public AntiShakeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indices 0, 1 and 2 must match the array order built in AntiShakeClickListener.onClick,
        // or the casts fail.
        AntiShakeClickListener.invokeClick((AntiShakeClickListener) state[0],(View) state[1],(JoinPoint2) state[2]);
        return null;
    }

}
