/*
 * Closure whose run unpacks its state as a ResetClickListener, View and JoinPoint2 and calls
 * ResetClickListener.resetCheckIn with them.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.ResetClickListener;

public class PunchFragmentTapTaskB extends BaseTask {
   public PunchFragmentTapTaskB(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      ResetClickListener.resetCheckIn((ResetClickListener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
      return null;
   }
}
