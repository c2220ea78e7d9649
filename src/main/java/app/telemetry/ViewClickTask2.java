package app.telemetry;

import android.view.View;

public class ViewClickTask2 extends BaseTask {
   public ViewClickTask2(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      CancelActions.CancelClickListener.handleCancelClick((CancelActions.CancelClickListener) state[0], (View)state[1], (JoinPoint2)state[2]);
      return null;
   }
}
