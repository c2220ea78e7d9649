package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class ViewClickTask2 extends AroundClosure {
   public ViewClickTask2(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      CancelActions.CancelClickListener.handleCancelClick((CancelActions.CancelClickListener) state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
