/*
 * Closure whose run casts state[0] to a StepPunchResultFragment and calls its onClick with the
 * View in state[1]; no join point is read.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.StepPunchResultFragment;

public class StepResultTapTask extends AroundClosure {
   public StepResultTapTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      ((StepPunchResultFragment) this.state[0]).onClick((View) this.state[1]);
      return null;
   }
}
