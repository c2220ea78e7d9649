package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class DialogClickClosure2 extends AroundClosure {
    public DialogClickClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] stateOfThis = this.state;
        CloseClickListener.handleClick((CloseClickListener) stateOfThis[0], (View) stateOfThis[1], (JoinPoint) stateOfThis[2]);
        return null;
    }
}
