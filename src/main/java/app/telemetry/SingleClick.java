/*
 * Around-advice closure: run ignores args and passes the listener, View and JoinPoint captured in
 * state[0] to state[2] to the static handleClick, returning null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.training.ui.TrainingSingleActivity$ClickListener;

public class SingleClick extends AroundClosure {
   public SingleClick(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // Invokes the original click handler with the captured arguments.
      Object[] state = this.state;
      TrainingSingleActivity$ClickListener.handleClick((TrainingSingleActivity$ClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
