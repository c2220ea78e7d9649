package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class CloseClickClosure extends AroundClosure {
    public CloseClickClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] parameterArray) {
        CloseClickListener listener = (CloseClickListener) this.state[0];
        CloseClickListener.handleClick(listener, (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
