/*
 * Replays an action-button click by passing the stored listener, view and join point from the
 * state array to ActionClickListener.handleClick.
 */
package app.telemetry;

import android.view.View;

public class ActionClickClosure5 extends BaseTask {
    public ActionClickClosure5(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object obj = this.state[0];
        Object[] objArr2 = this.state;
        ActionClickListener.handleClick((ActionClickListener) obj, (View) objArr2[1], (JoinPoint2) objArr2[2]);
        return null;
    }
}
