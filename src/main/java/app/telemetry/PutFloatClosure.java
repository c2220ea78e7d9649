/*
 * Closure passed to SPApplyPointCut: run unpacks helper, editor and join point by index and calls
 * PrefsHelper.applyFloatChanges.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.content.SharedPreferences;

public class PutFloatClosure extends BaseTask {



    public PutFloatClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The indices must match the array order built in PrefsHelper.putFloat3.
        PrefsHelper.applyFloatChanges((PrefsHelper) state[0], (SharedPreferences.Editor) state[1], (JoinPoint) state[2]);
        return null;
    }


}
