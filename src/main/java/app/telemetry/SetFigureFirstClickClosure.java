/*
 * Closure the click aspect runs to replay a figure-screen click. It casts state[0] to the imported
 * CloseClickListener, not the one in this package, and calls its onClick with the view in
 * state[1], ignoring the join point and args.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.figure.ui.CloseClickListener;

public class SetFigureFirstClickClosure extends AroundClosure {
   public SetFigureFirstClickClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      ((CloseClickListener) state[0]).onClick((View) state[1]);
      return null;
   }
}
