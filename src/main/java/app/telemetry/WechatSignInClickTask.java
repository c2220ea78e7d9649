package app.telemetry;

import android.view.View;

public class WechatSignInClickTask extends BaseTask {

    public WechatSignInClickTask(Object[] state) {
        super(state);
    }

    @Override public Object run(Object[] parameters) {
        final Object[] state = this.state;
        WechatSignInClickListener.handleClick((WechatSignInClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
