/*
 * AspectJ around-closure whose run ignores args and calls handleCancelClick with the listener,
 * View and JoinPoint2 from state slots 0–2.
 */
package app.telemetry;

import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class ViewClickTask2 extends AroundClosure {
   public ViewClickTask2(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      CancelClickListener.handleCancelClick((CancelClickListener) state[0], (View)state[1], (JoinPoint2)state[2]);
      return null;
   }
}
