/*
 * Runs the deferred Editor.apply() for putLong7 by passing the helper, the editor and the join
 * point from the inherited state array to SharedPrefsHelper.applyLong.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.content.SharedPreferences;

public class SharedPrefsApplyLongClosure extends BaseTask {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order must match the array that putLong7 builds; otherwise the casts fail.
        SharedPrefsHelper.applyLong((SharedPrefsHelper) state[0], (SharedPreferences.Editor) state[1], (JoinPoint) state[2]);
        return null;
    }

    public SharedPrefsApplyLongClosure(Object[] args) {
        super(args);
    }
}
