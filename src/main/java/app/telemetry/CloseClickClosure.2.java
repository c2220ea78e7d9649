package app.telemetry;

import android.view.View;

public class CloseClickClosure extends BaseTask {
    public CloseClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        CloseClickListener.performClose((CloseClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
