/*
 * Forwards state slots 0 to 2, as listener, View and join point, to
 * StepGameCoinShortDialogGameListener.handleClick and ignores its run argument.
 */
package app.telemetry;


import android.view.View;

public class GameClickHandlerBClosure extends BaseTask{

    public GameClickHandlerBClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        StepGameCoinShortDialogGameListener.handleClick((StepGameCoinShortDialogGameListener) this.state[0],  (View)  this.state[1],(JoinPoint2)this.state[2]);
        return null;
    }
}
