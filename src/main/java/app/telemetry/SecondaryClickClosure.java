/*
 * Unlike the other click closures, it extends AspectJ's AroundClosure directly; run unpacks
 * listener, view and join point from state and calls SecondaryClickListener.handleClick.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class SecondaryClickClosure extends AroundClosure {
   public SecondaryClickClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      SecondaryClickListener listener = (SecondaryClickListener) this.state[0];
      SecondaryClickListener.handleClick(listener, (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
