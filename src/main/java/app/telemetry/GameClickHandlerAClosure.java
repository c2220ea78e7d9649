/*
 * Forwards state slots 0 to 2, as listener, View and join point, to
 * StepGameCoinShortDialogCloseListener.handleClick and ignores its run argument.
 */
package app.telemetry;


import android.view.View;

public class GameClickHandlerAClosure extends BaseTask{

    public GameClickHandlerAClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        StepGameCoinShortDialogCloseListener.handleClick((StepGameCoinShortDialogCloseListener) this.state[0],  (View)  this.state[1],(JoinPoint2)this.state[2]);
        return null;
    }
}
