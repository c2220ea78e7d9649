package app.telemetry;

import android.view.View;

public class SecondaryClickAdvice extends BaseTask {
    public SecondaryClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object result;
        SecondaryClickListener.handleClick((SecondaryClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        result = null;

        return result;

    }
}
