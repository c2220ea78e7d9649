/*
 * Forwards the stored listener, View and join point, from state slots 0 to 2, to the result
 * dialog's close-button handleClick.
 */
package app.telemetry;

import android.view.View;

public class CloseClickClosure8 extends BaseTask{

    public CloseClickClosure8(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        StepGameResultDialog.CloseClickListener.handleClick((StepGameResultDialog.CloseClickListener) this.state[0],  (View)  this.state[1],(JoinPoint2)this.state[2]);
        return null;
    }
}
