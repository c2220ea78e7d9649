package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.content.SharedPreferences;

public class ApplyEditorClosure extends AroundClosure {
    public ApplyEditorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        final Object[] state = this.state;
        PrefsCommitter.AsyncCommitter.applyInternal((PrefsCommitter.AsyncCommitter) state[0], (SharedPreferences.Editor) state[1], (JoinPoint) state[2]);
        return null;
    }
}
