package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class ConfirmClickClosure3 extends AroundClosure {
   public ConfirmClickClosure3(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      ConfirmClickListener.dismissOnClick((ConfirmClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
