package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;


public class WalkPunchShareCloseClickTask extends AroundClosure {

    public WalkPunchShareCloseClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ((View.OnClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
