package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class ButtonClickClosure2 extends AroundClosure {
    public ButtonClickClosure2(Object[] bottom) {
        super(bottom);
    }
    @Override
    public Object run(Object[] strings) {
        Object[] state = this.state;
        ButtonClickListener.handleClick((ButtonClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
