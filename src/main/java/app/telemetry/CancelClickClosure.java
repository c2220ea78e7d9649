/*
 * When run, takes the listener, the clicked View and the join point from state slots 0 to 2 and
 * forwards them to CancelClickListener.onClickBody. Returns null.
 */
package app.telemetry;

import android.view.View;

//闭包类
public class CancelClickClosure extends BaseTask {
    public CancelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CancelClickListener.onClickBody((CancelClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
