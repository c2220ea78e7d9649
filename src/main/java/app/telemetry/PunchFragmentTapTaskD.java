package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.PunchFragment.MedalHallClickListener;

public class PunchFragmentTapTaskD extends BaseTask {
   public PunchFragmentTapTaskD(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      MedalHallClickListener.openMedalHall((MedalHallClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
