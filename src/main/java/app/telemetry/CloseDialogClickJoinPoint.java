/*
 * Closure the click aspect runs to carry on with a close-button click: it takes the listener, view
 * and join point from its state and passes them to handleClick.
 */
package app.telemetry;

import android.view.View;

public class CloseDialogClickJoinPoint extends BaseTask {
    public CloseDialogClickJoinPoint(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        CloseDialogClickListener listener = (CloseDialogClickListener) this.state[0];
        CloseDialogClickListener.handleClick(listener, (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
