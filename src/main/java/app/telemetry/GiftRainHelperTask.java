package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class GiftRainHelperTask extends AroundClosure {
    public GiftRainHelperTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        OkClickListener.handleClick((OkClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
