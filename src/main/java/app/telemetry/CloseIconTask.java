/*
 * Lets the click aspect run CloseIconListener.handleClick by unpacking the three-element argument
 * array built in CloseIconListener.onClick.
 */
package app.telemetry;

import android.view.View;

public class CloseIconTask extends BaseTask{

    public CloseIconTask(Object[] obj){
        super(obj);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] state = ((Object[]) this.state);
        app.telemetry.CloseIconListener.handleClick((app.telemetry.CloseIconListener)state[ 0 ],(View)state[ 1 ],(JoinPoint2)state[ 2 ]);
        return null;

    }
}
