package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class ExitCloseClickAction extends AroundClosure {
   public ExitCloseClickAction(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] _args) {
      Object[] state = this.state;
      ExitCloseClickListener.runOnClick((ExitCloseClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
