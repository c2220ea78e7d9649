package app.telemetry;

import android.view.View;

public class ClickDismissAdvice extends BaseTask {
    public ClickDismissAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClickDismissListener.handleClick((ClickDismissListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
