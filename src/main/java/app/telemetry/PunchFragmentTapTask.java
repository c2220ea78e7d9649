package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.PunchFragment.FinishClickListener;

public class PunchFragmentTapTask extends AroundClosure {
   public PunchFragmentTapTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      FinishClickListener.resetAndFinish((FinishClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
