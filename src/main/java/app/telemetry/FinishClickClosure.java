package app.telemetry;

import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class FinishClickClosure extends AroundClosure {
   public FinishClickClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      CloseClickListener.closeBody((CloseClickListener)state[0], (View)state[1], (TracedJoinPoint)state[2]);
      return null;
   }
}
