/*
 * Closure whose run unpacks its state as a MedalHallClickListener, View and JoinPoint2 and calls
 * MedalHallClickListener.openMedalHall with them.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.MedalHallClickListener;

public class PunchFragmentTapTaskD extends BaseTask {
   public PunchFragmentTapTaskD(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      MedalHallClickListener.openMedalHall((MedalHallClickListener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
      return null;
   }
}
