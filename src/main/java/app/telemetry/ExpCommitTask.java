package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.content.SharedPreferences;

public class ExpCommitTask extends AroundClosure {

    public ExpCommitTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] invokeParams) {
        EzalterSettings.applyStringEdit((EzalterSettings) state[0], (SharedPreferences.Editor) state[1], (JoinPoint) state[2]);
        return null;
    }
}
