package app.telemetry;


import android.content.SharedPreferences;

public class ExpCommitTask extends BaseTask {

    public ExpCommitTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] invokeParams) {
        EzalterSettings.applyPutString((EzalterSettings) state[0], (SharedPreferences.Editor) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
