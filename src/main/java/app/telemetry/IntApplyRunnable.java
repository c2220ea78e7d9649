/*
 * Closure that carries out the Editor.apply() call for SharedPreferenceHelper.putInt, taking the
 * helper, editor and join point from its saved state.
 */
package app.telemetry;


import android.content.SharedPreferences;

public class IntApplyRunnable extends BaseTask {
    public IntApplyRunnable(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] state = this.state;
        // The data argument is ignored; the three state slots must be in the order putInt builds
        // them.
        SharedPreferenceHelper.applyIntEdit((SharedPreferenceHelper) state[0], (SharedPreferences.Editor) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
