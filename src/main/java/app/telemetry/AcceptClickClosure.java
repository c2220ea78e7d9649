/*
 * Closure that the click aspect runs to carry out AcceptClickListener.handleClick; slots 0, 1 and
 * 2 hold the listener, view and join point, in the order AcceptClickListener packs them.
 */
package app.telemetry;

import android.view.View;

public class AcceptClickClosure extends BaseTask {

    public AcceptClickClosure(
            final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final AcceptClickListener view = (AcceptClickListener) state[0];
        final View v = (View) state[1];
        final JoinPoint2 joinPoint = (JoinPoint2) state[2];
        AcceptClickListener.handleClick(view, v, joinPoint);
        return null;
    }

}
