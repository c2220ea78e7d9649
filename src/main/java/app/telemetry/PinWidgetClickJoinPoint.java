/*
 * Closure the click aspect runs to carry on with a positive-button click: it takes the listener,
 * view and join point from its state and passes them to handleClick.
 */
package app.telemetry;

import android.view.View;

public class PinWidgetClickJoinPoint extends BaseTask {
    public PinWidgetClickJoinPoint(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        PinWidgetClickListener listener = (PinWidgetClickListener) this.state[0];
        PinWidgetClickListener.handleClick(listener, (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
