/*
 * Closure that NavigateUpListener hands to ClickAspect; running it unpacks the stored listener,
 * view and JoinPoint and calls invokeOnClick.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

public class NavigateUpTask extends BaseTask
{


    public NavigateUpTask(Object[] po) {
        super(po);
    }

    @Override
    public Object run(Object[] po) {
        // The argument po is not read; the values come from the inherited state array at indexes 0
        // to 2, in the order NavigateUpListener built them.
        NavigateUpListener.invokeOnClick(
        (NavigateUpListener)state[0],
        (View)state[1],
        (JoinPoint)state[2]);
        return null;
    }

}
