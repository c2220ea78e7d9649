package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import app.daemon.DaemonTask;

public class ViewActionTask extends AroundClosure {

    public ViewActionTask(Object[] state) {
        super(state);
    }

    // Forwards the captured click arguments to the wrapped handler.
    @Override
    public Object run(Object[] injectedState) {
        DaemonTask.onViewClick((DaemonTask) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
