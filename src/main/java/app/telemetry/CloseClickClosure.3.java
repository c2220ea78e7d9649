package app.telemetry;

import android.view.View;

public class CloseClickClosure extends BaseTask {
    public CloseClickClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] parameterArray) {
        CloseClickListener listener = (CloseClickListener) this.state[0];
        CloseClickListener.handleClick(listener, (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
