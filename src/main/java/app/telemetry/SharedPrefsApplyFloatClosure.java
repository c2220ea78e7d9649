/*
 * Runs the deferred Editor.apply() for putFloat2 by passing the helper, the editor and the join
 * point from the inherited state array to SharedPrefsHelper.applyFloat.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.content.SharedPreferences;

public class SharedPrefsApplyFloatClosure extends BaseTask {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order must match the array that putFloat2 builds; otherwise the casts fail.
        SharedPrefsHelper.applyFloat((SharedPrefsHelper) state[0], (SharedPreferences.Editor) state[1], (JoinPoint) state[2]);
        return null;
    }

    public SharedPrefsApplyFloatClosure(Object[] args) {
        super(args);
    }
}
