package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class CloseClickRunnable extends AroundClosure {
    public CloseClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        CloseClickListener.handleClick((CloseClickListener) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint) childBindingGroups[2]);
        return null;
    }
}
