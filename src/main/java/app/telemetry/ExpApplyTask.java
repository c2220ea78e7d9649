package app.telemetry;


import android.content.SharedPreferences;

public class ExpApplyTask extends BaseTask {
    public ExpApplyTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] invokeParams) {
        EzalterSettings.applyPutLong((EzalterSettings) state[0], (SharedPreferences.Editor) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
