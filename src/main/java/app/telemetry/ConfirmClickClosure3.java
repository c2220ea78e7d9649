/*
 * Keeps a ConfirmClickListener, its view and join point in state and, when run, hands them to
 * ConfirmClickListener.dismissOnClick, ignoring run's arguments.
 */
package app.telemetry;

import android.view.View;

public class ConfirmClickClosure3 extends BaseTask {
   public ConfirmClickClosure3(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      ConfirmClickListener.dismissOnClick((ConfirmClickListener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
      return null;
   }
}
