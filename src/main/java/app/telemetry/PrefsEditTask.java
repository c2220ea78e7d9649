/*
 * Task whose run unpacks a three-element state array and passes it to SpUtils.applyPutLong. The
 * elements must be, in order, a SpUtils, a SharedPreferences.Editor and a JoinPoint2, or the casts
 * throw; run returns null.
 */
package app.telemetry;

import android.content.SharedPreferences;

public class PrefsEditTask extends BaseTask{

    public PrefsEditTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SpUtils.applyPutLong((SpUtils)state[0],(SharedPreferences.Editor)state[1],(JoinPoint2) state[2]);
        return null;
    }

}
