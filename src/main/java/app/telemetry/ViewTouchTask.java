package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import bbab.daemon.TryAgainClickListener;

public class ViewTouchTask extends AroundClosure
{

    public ViewTouchTask(Object[] po) {
        super(po);
    }

    @Override
    public Object run(Object[] po) {
        TryAgainClickListener.onClickBody(
        (TryAgainClickListener)state[0],
        (View)state[1],
        (JoinPoint)state[2]);
        return null;
    }
}
