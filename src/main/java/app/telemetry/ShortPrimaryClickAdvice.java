package app.telemetry;

import android.view.View;

public class ShortPrimaryClickAdvice extends BaseTask {
    public ShortPrimaryClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object result;
        ShortPrimaryClickListener.handleClick((ShortPrimaryClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        result = null;

        return result;

    }
}
