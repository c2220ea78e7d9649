package app.telemetry;

import android.view.View;

import app.daemon.DaemonTask;

public class ViewActionTask extends BaseTask {

    public ViewActionTask(Object[] state) {
        super(state);
    }

    // Forwards the captured click arguments to the wrapped handler.
    @Override
    public Object run(Object[] injectedState) {
        DaemonTask.onViewClick((DaemonTask) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
