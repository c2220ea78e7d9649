package app.telemetry;

import android.view.View;

public class SendCodeClickClosure extends BaseTask {
    public SendCodeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SendCodeClickListener.onClickBody((SendCodeClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
