package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class CloseClickClosure4 extends AroundClosure {
   public CloseClickClosure4(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      CloseClickListener.dismissOnClick((CloseClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
