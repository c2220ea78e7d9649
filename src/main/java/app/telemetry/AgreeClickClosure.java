/*
 * A deferred call: run ignores its args and passes the listener, view and join point held in
 * state[0..2], in that order, to AgreeClickListener.handleClick.
 */
package app.telemetry;

import android.view.View;

public class AgreeClickClosure extends BaseTask {

    public AgreeClickClosure(
            final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final AgreeClickListener view = (AgreeClickListener) state[0];
        final View v = (View) state[1];
        final JoinPoint2 joinPoint = (JoinPoint2) state[2];
        AgreeClickListener.handleClick(view, v, joinPoint);
        return null;
    }

}
