/*
 * Wraps a pending long preference edit; run casts its state, packed by SpUtil.putLong9 as
 * instance, editor and AspectJ JoinPoint, and calls applyLongEdit.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.content.SharedPreferences;

public class LongApplyClosure extends BaseTask {
    public LongApplyClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        SpUtil.applyLongEdit((SpUtil) this.state[0], (SharedPreferences.Editor) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
