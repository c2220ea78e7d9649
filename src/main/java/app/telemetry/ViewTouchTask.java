/*
 * Closure that, when run, calls onClick on the TryAgainClickListener stored first in its state
 * with the View stored second; the run argument is not read and null is returned.
 */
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
        ((TryAgainClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
