package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class ActionClickClosure4 extends AroundClosure {
    public ActionClickClosure4(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ActionClickListener.runActionClick(
                (ActionClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]
        );
        return null;
    }
}
