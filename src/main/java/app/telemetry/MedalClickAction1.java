package app.telemetry;

import android.view.View;

public class MedalClickAction1 extends BaseTask {
    public MedalClickAction1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        ReceiveNowListener.onClickBody((ReceiveNowListener) parameters[0], (View) parameters[1], (JoinPoint2) parameters[2]);
        return null;
    }
}
