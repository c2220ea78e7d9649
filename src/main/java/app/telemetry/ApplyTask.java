package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.content.SharedPreferences;

public class ApplyTask extends AroundClosure {
    public ApplyTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        SpUtils.applyPutBoolean((SpUtils) this.state[0], (SharedPreferences.Editor) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
