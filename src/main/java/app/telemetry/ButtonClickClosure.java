/*
 * Forwards the stored listener, View and join point, from state slots 0 to 2, to the result
 * dialog's game-button handleClick.
 */
package app.telemetry;

import android.view.View;

public class ButtonClickClosure extends BaseTask{

    public ButtonClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        StepGameResultDialog.ButtonClickListener.handleClick((StepGameResultDialog.ButtonClickListener) this.state[0],  (View)  this.state[1],(JoinPoint2)this.state[2]);
        return null;
    }
}
