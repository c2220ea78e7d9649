package app.telemetry;

import android.view.View;

public class SecondaryClickTask extends BaseTask {
    public SecondaryClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        SecondaryClickListener.handleClick((SecondaryClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
