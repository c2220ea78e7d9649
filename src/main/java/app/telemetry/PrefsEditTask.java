package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.content.SharedPreferences;

public class PrefsEditTask extends AroundClosure{

    public PrefsEditTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SpUtils.applyPutLong((SpUtils)state[0],(SharedPreferences.Editor)state[1],(JoinPoint) state[2]);
        return null;
    }

}
