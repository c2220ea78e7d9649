package app.telemetry;

import android.view.View;

public class CloseClickClosure extends BaseTask {
    public CloseClickClosure(Object[] args) {
        super(args);
    }

    // Runs the listener's click body on behalf of the click aspect.
    @Override
    public Object run(Object[] args) {
        CloseClickListener listener = (CloseClickListener)this.state[0];
        View view = (View)this.state[1];
        JoinPoint2 joinPoint = (JoinPoint2)this.state[2];
        CloseClickListener.onClickBody(listener, view, joinPoint);
        return null;
    }
}
