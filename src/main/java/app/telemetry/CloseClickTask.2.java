package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class CloseClickTask extends AroundClosure {

    public CloseClickTask(Object[] state) {
        super(state);
    }

    @Override public Object run(Object[] parameters) {
        final Object[] state = this.state;
        CloseClickListener.onClickBody((CloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
