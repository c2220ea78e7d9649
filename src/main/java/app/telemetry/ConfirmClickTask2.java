package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class ConfirmClickTask2 extends AroundClosure {
   public ConfirmClickTask2(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      ConfirmClickHandler.handleClick((ConfirmClickHandler)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
