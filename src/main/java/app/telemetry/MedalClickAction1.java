package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class MedalClickAction1 extends AroundClosure {
    public MedalClickAction1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        ReceiveNowListener.onClickBody((ReceiveNowListener) parameters[0], (View) parameters[1], (JoinPoint) parameters[2]);
        return null;
    }
}
