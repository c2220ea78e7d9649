package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class NavigateUpTask extends AroundClosure
{


    public NavigateUpTask(Object[] po) {
        super(po);
    }

    @Override
    public Object run(Object[] po) {
        NavigateUpListener.invokeOnClick(
        (NavigateUpListener)state[0],
        (View)state[1],
        (JoinPoint)state[2]);
        return null;
    }

}
