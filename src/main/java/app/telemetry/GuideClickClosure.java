package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class GuideClickClosure extends AroundClosure {

    public GuideClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GuideClickListener listener = (GuideClickListener) (state[0]);
        View view = (View) (state[1]);
        JoinPoint joinPoint = (JoinPoint) (state[2]);
        GuideClickListener.handleClick(listener, view, joinPoint);
        return null;
    }
}
