package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lockscreen.StepFragment.PunchClickListener;

public class PunchClickClosure extends BaseTask {
   public PunchClickClosure(Object[] args) {
      super(args);
   }

   // Runs the listener's click body on behalf of the click aspect.
   @Override
   public Object run(Object[] args) {
      PunchClickListener listener = (PunchClickListener)this.state[0];
      View view = (View)this.state[1];
      JoinPoint2 joinPoint = (JoinPoint2)this.state[2];
      PunchClickListener.onClickBody(listener, view, joinPoint);
      return null;
   }
}
