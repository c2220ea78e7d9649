package app.telemetry;

import android.view.View;

public class MedalClickAction2 extends BaseTask {
    public MedalClickAction2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        ReceiveLaterListener.onClickBody((ReceiveLaterListener) parameters[0], (View) parameters[1], (JoinPoint2) parameters[2]);
        return null;
    }
}
