package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class ShareItemTapTask extends AroundClosure {
   public ShareItemTapTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      ((ActionClickListener)this.state[0]).onClick((View)this.state[1]);
      return null;
   }
}
