package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class AntiShakeClosure extends AroundClosure {

    public AntiShakeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AntiShakeClickListener.invokeClick((AntiShakeClickListener) state[0],(View) state[1],(JoinPoint) state[2]);
        return null;
    }

}
