package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

//闭包类
public class CancelClickClosure extends AroundClosure {
    public CancelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ThreeBtnClickListener.handleClick((ThreeBtnClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
