package app.telemetry;

import android.view.View;

public class ConfirmClickClosure2 extends BaseTask {
    public ConfirmClickClosure2(Object[] args) {
        super(args);
    }

    // Runs the listener's click body on behalf of the click aspect.
    @Override
    public Object run(Object[] args) {
        ConfirmClickListener listener = (ConfirmClickListener)this.state[0];
        View view = (View)this.state[1];
        JoinPoint2 joinPoint = (JoinPoint2)this.state[2];
        ConfirmClickListener.onClickBody(listener, view, joinPoint);
        return null;
    }
}
