package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.content.SharedPreferences;

public class ApplyEditorTask extends AroundClosure {

    public ApplyEditorTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OaidManager.FetchCallback.applyEditor((OaidManager.FetchCallback) state[0],
                (SharedPreferences.Editor) state[1], (JoinPoint) state[2]);
        return null;
    }
}
