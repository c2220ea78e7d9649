/*
 * Closure that, when run, calls onClick on the FailCloseClickListener stored first in its state
 * with the View stored second; the run argument is not read and null is returned.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import bbab.daemon.FailCloseClickListener;

public class ViewClickTask extends AroundClosure
{

    public ViewClickTask(Object[] pl) {
        super(pl);
    }

    @Override
    public Object run(Object[] pl) {
        ((FailCloseClickListener) state[0]).onClick((View) state[1]);
        return null;
    }

}
