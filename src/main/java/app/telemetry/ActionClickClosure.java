package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class ActionClickClosure extends AroundClosure {
    public ActionClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ActionClickListener.handleClick((ActionClickListener) state[0], ((View) state[1]),  ((JoinPoint) state[2]));
        return null;
    }
}
