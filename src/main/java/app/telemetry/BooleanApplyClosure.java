/*
 * Wraps a pending boolean preference edit; run casts its state, packed by SpUtil.putBoolean7 as
 * instance, editor and join point, and calls applyBooleanEdit.
 */
package app.telemetry;

import android.content.SharedPreferences;

public class BooleanApplyClosure extends BaseTask {
    public BooleanApplyClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        SpUtil.applyBooleanEdit((SpUtil) this.state[0], (SharedPreferences.Editor) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
