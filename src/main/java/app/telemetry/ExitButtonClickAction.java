/*
 * Closure for a traced go-button click in the exit dialog: run unpacks the listener, view and join
 * point from state and calls ExitButtonClickListener.runOnClick.
 */
package app.telemetry;


import android.view.View;

public class ExitButtonClickAction extends BaseTask {
   public ExitButtonClickAction(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] _args) {
      Object[] state = this.state;
      ExitButtonClickListener.runOnClick((ExitButtonClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
      return null;
   }
}
