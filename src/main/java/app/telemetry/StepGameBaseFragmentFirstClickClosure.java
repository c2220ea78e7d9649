package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;


public class StepGameBaseFragmentFirstClickClosure extends AroundClosure {
    public StepGameBaseFragmentFirstClickClosure(Object[] bottom) {
        super(bottom);
    }
    @Override
    public Object run(Object[] strings) {
        Object[] state = this.state;
        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
