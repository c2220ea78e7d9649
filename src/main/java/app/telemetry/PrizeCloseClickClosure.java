/*
 * Holds a PrizeCloseClickListener, its view and join point and, when run, calls
 * PrizeCloseClickListener.dismissOnClick with them, ignoring run's arguments.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

public class PrizeCloseClickClosure extends BaseTask {
   public PrizeCloseClickClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      PrizeCloseClickListener.dismissOnClick((PrizeCloseClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
