package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.content.SharedPreferences;

public class ExpApplyTask extends AroundClosure {
    public ExpApplyTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] invokeParams) {
        EzalterSettings.applyLongEdit((EzalterSettings) state[0], (SharedPreferences.Editor) state[1], (JoinPoint) state[2]);
        return null;
    }
}
