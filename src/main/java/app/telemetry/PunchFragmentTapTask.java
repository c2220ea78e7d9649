package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.PunchFragment.FinishClickListener;

public class PunchFragmentTapTask extends BaseTask {
   public PunchFragmentTapTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      FinishClickListener.resetAndFinish((FinishClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
