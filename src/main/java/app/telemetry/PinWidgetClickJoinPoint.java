package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class PinWidgetClickJoinPoint extends AroundClosure {
    public PinWidgetClickJoinPoint(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        PinWidgetClickListener listener = (PinWidgetClickListener) this.state[0];
        PinWidgetClickListener.handleClick(listener, (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
