/*
 * Runs a deferred open-button click: run casts state slots 0, 1 and 2 and passes them to
 * OpenButtonClickListener.handleClick.
 */
package app.telemetry;

import android.view.View;

public class OpenButtonClickTask extends BaseTask {
    public OpenButtonClickTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        OpenButtonClickListener.handleClick((OpenButtonClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
