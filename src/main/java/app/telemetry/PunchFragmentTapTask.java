/*
 * Closure whose run unpacks its state as a FinishClickListener, View and JoinPoint2 and calls
 * FinishClickListener.resetAndFinish with them.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.FinishClickListener;

public class PunchFragmentTapTask extends BaseTask {
   public PunchFragmentTapTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      FinishClickListener.resetAndFinish((FinishClickListener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
      return null;
   }
}
