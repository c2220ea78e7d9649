/*
 * Closure whose run unpacks its state as a PunchClickListener, View and JoinPoint2 and calls
 * PunchClickListener.handlePunchClick with them.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.PunchClickListener;

public class PunchFragmentTapTaskC extends BaseTask {
   public PunchFragmentTapTaskC(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      PunchClickListener.handlePunchClick((PunchClickListener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
      return null;
   }
}
