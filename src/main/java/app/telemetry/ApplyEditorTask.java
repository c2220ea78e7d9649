/*
 * Applies a SharedPreferences edit as a task: run reads the callback, editor and join point from
 * slots 0 to 2 of the inherited state array and passes them to FetchCallback.applyEditor.
 */
package app.telemetry;

import android.content.SharedPreferences;

public class ApplyEditorTask extends BaseTask {

    public ApplyEditorTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OaidManager.FetchCallback.applyEditor((OaidManager.FetchCallback) state[0],
                (SharedPreferences.Editor) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
