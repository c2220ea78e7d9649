/*
 * Keeps a CloseClickListener, its view and join point in state and, when run, hands them to
 * CloseClickListener.dismissOnClick, ignoring run's arguments.
 */
package app.telemetry;

import android.view.View;

public class CloseClickClosure4 extends BaseTask {
   public CloseClickClosure4(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      CloseClickListener.dismissOnClick((CloseClickListener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
      return null;
   }
}
