package app.telemetry;

import android.view.View;

public class SecondaryClickAction extends BaseTask {

    public SecondaryClickAction(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        SecondaryClickListener.onClickAdvice((SecondaryClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
