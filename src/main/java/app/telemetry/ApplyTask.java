/*
 * A closure that, when run, applies a pending boolean preference edit by passing its three
 * captured state slots to SpUtils.applyPutBoolean.
 */
package app.telemetry;

import android.content.SharedPreferences;

public class ApplyTask extends BaseTask {
    public ApplyTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        SpUtils.applyPutBoolean((SpUtils) this.state[0], (SharedPreferences.Editor) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
