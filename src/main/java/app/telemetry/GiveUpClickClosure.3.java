package app.telemetry;

import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class GiveUpClickClosure extends AroundClosure {
    public GiveUpClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        GiveUpClickListener.performGiveUp((GiveUpClickListener) this.state[0], (View) this.state[1], (ClickJoinPoint) this.state[2]);
        return null;
    }
}
