/*
 * Runs a deferred close-button click: run casts state slots 0, 1 and 2 and passes them to
 * CloseButtonClickListener.handleClick.
 */
package app.telemetry;

import android.view.View;

public class CloseButtonClickTask extends BaseTask {
    public CloseButtonClickTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        CloseButtonClickListener.handleClick((CloseButtonClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
