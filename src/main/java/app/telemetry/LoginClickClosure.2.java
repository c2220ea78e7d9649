package app.telemetry;

import android.view.View;

public class LoginClickClosure extends BaseTask {
    public LoginClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LoginClickListener.onClickBody((LoginClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
