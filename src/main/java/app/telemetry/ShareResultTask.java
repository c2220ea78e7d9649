/*
 * AspectJ around-closure whose run casts its stored state to a ShareResultClickHandler, View and
 * JoinPoint and calls ShareResultClickHandler.handleClick.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class ShareResultTask extends AroundClosure {
   public ShareResultTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      ShareResultClickHandler.handleClick((ShareResultClickHandler)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
