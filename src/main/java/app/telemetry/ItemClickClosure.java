package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FuliTaskViewHolder$1.handleClick((FuliTaskViewHolder$1) state[0], ((View) state[1]),  ((JoinPoint) state[2]));
        return null;
    }
}
