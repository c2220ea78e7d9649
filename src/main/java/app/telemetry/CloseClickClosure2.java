/*
 * Defers CloseClickListener's click body so it runs when run() is called, then returns null.
 */
package app.telemetry;

import android.view.View;

public class CloseClickClosure2 extends BaseTask {
    public CloseClickClosure2(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // The casts expect the state slots in this order: listener, clicked view, join point.
        CloseClickListener.onCloseClicked((CloseClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
