package app.telemetry;

import android.view.View;

public class WechatShareClickClosure extends BaseTask {
    public WechatShareClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        WechatShareClickListener.onClickBody((WechatShareClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
