/*
 * Replays the click that CountDownCallback wires up after the countdown: state[0] is the listener,
 * state[1] the view, state[2] the join point.
 */
package app.telemetry;

import android.view.View;

public class CallbackClickClosure2 extends BaseTask {
    public CallbackClickClosure2(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object obj = this.state[0];
        Object[] objArr2 = this.state;
        CallbackClickListener.handleClick((CallbackClickListener) obj, (View) objArr2[1], (JoinPoint2) objArr2[2]);
        return null;
    }
}
