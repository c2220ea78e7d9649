package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class ConfirmClickTask extends AroundClosure {

    public ConfirmClickTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        ConfirmClickListener.handleClick((ConfirmClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
