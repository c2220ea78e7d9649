package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class ExitButtonClickAction extends AroundClosure {
   public ExitButtonClickAction(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] _args) {
      Object[] state = this.state;
      ExitButtonClickListener.runOnClick((ExitButtonClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
