/*
 * Lets the click aspect run ContinueListener.handleClick by unpacking the listener, view and join
 * point stored in the task's state.
 */
package app.telemetry;

import android.view.View;

public class ContinueTask extends BaseTask{

    public ContinueTask(Object[] obj){
        super(obj);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] state = ((Object[]) this.state);
        app.telemetry.ContinueListener.handleClick((app.telemetry.ContinueListener)state[ 0 ],(View)state[ 1 ],(JoinPoint2)state[ 2 ]);
        return null;
    }
}
