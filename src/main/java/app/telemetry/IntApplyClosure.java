/*
 * Wraps a pending int preference edit; run casts its state, packed by SpUtil.putInt7 as instance,
 * editor and join point, and calls applyIntEdit.
 */
package app.telemetry;


import android.content.SharedPreferences;

public class IntApplyClosure extends BaseTask {
    public IntApplyClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        SpUtil.applyIntEdit((SpUtil) this.state[0], (SharedPreferences.Editor) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
