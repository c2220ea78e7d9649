package app.telemetry;

import android.view.View;

public class SyncSendCodeClickClosure extends BaseTask {
    public SyncSendCodeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SyncSendCodeClickListener.onClickBody((SyncSendCodeClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
