package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class GiveUpClickClosure extends AroundClosure {
    public GiveUpClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        GiveUpClickListener.handleClick((GiveUpClickListener) state[0], ((View) state[1]),  ((JoinPoint) state[2]));
        return null;
    }
}
