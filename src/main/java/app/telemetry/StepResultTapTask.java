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
      StepPunchResultFragment.handleClick((StepPunchResultFragment)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
