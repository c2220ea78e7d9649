package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.PunchFragment.ResetClickListener;

public class PunchFragmentTapTaskB extends BaseTask {
   public PunchFragmentTapTaskB(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      ResetClickListener.resetCheckIn((ResetClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
