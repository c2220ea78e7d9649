package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class SyncLoginClickTask extends AroundClosure {

    public SyncLoginClickTask(Object[] state) {
        super(state);
    }

    @Override public Object run(Object[] parameters) {
        final Object[] state = this.state;
        SyncLoginClickListener.onClickBody((SyncLoginClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
