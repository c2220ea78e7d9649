package app.telemetry;

import android.view.View;

public class CloseClickTask extends BaseTask {

    public CloseClickTask(Object[] state) {
        super(state);
    }

    @Override public Object run(Object[] parameters) {
        final Object[] state = this.state;
        CloseClickListener.onClickBody((CloseClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
