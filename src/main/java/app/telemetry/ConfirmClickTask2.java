/*
 * Closure whose run casts its stored state to a ConfirmClickHandler, View and JoinPoint2 and calls
 * ConfirmClickHandler.handleClick.
 */
package app.telemetry;

import android.view.View;

public class ConfirmClickTask2 extends BaseTask {
   public ConfirmClickTask2(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      ConfirmClickHandler.handleClick((ConfirmClickHandler)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
      return null;
   }
}
