package app.telemetry;

import android.view.View;

public class SyncLoginClickTask extends BaseTask {

    public SyncLoginClickTask(Object[] state) {
        super(state);
    }

    @Override public Object run(Object[] parameters) {
        final Object[] state = this.state;
        SyncLoginClickListener.onClickBody((SyncLoginClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
