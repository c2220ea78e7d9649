package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class ShareTapTask extends AroundClosure {
   public ShareTapTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      ((CloseClickListener)this.state[0]).onClick((View)this.state[1]);
      return null;
   }
}
