/*
 * Closure whose run ignores its argument and calls SpHelper.applyEditor with the editor and join
 * point held in slots 0 and 1 of this.state.
 */
package cn.jiguang.prefs;

import android.content.SharedPreferences;

import app.telemetry.BaseTask;
import app.telemetry.JoinPoint2;

public class SpHelper$ApplyClosure extends BaseTask {
    public SpHelper$ApplyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        SpHelper.applyEditor((SharedPreferences.Editor) state2[0], (JoinPoint2) state2[1]);
        return null;
    }
}
