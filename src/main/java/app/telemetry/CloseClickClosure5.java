/*
 * Replays a close-icon click by passing the stored listener, view and join point from the state
 * array to CloseClickListener.handleClick.
 */
package app.telemetry;

import android.view.View;

public class CloseClickClosure5 extends BaseTask {
    public CloseClickClosure5(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object obj = this.state[0];
        Object[] objArr2 = this.state;
        CloseClickListener.handleClick((CloseClickListener) obj, (View) objArr2[1], (JoinPoint2) objArr2[2]);
        return null;
    }
}
