/*
 * Runs CloseLockScreenListener.handleClick for the click aspect, casting the task's state back to
 * the listener, view and join point array built in onClick.
 */
package app.telemetry;


import android.view.View;

public class LockScreenCloseTask extends BaseTask{

    public LockScreenCloseTask(Object[] obj){
        super(obj);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] state = ((Object[]) this.state);
        app.telemetry.CloseLockScreenListener.handleClick((app.telemetry.CloseLockScreenListener)state[ 0 ],(View)state[ 1 ],(JoinPoint2)state[ 2 ]);
        return null;

    }
}
