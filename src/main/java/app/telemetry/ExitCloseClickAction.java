/*
 * Closure for a traced close-icon click in the exit dialog: run unpacks the listener, view and
 * join point from state and calls ExitCloseClickListener.runOnClick.
 */
package app.telemetry;


import android.view.View;

public class ExitCloseClickAction extends BaseTask {
   public ExitCloseClickAction(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] _args) {
      Object[] state = this.state;
      ExitCloseClickListener.runOnClick((ExitCloseClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
      return null;
   }
}
