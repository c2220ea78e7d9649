package app.telemetry;

import android.content.SharedPreferences;

public class SharedPrefsApplyStringClosure extends BaseTask {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedPrefsHelper.applyString((SharedPrefsHelper) state[0], (SharedPreferences.Editor) state[1], (JoinPoint2) state[2]);
        return null;
    }

    public SharedPrefsApplyStringClosure(Object[] args) {
        super(args);
    }
}
