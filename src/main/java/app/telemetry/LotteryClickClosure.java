package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lockscreen.StepFragment.LotteryClickListener;

public class LotteryClickClosure extends BaseTask {
   public LotteryClickClosure(Object[] args) {
      super(args);
   }

   // Runs the listener's click body on behalf of the click aspect.
   @Override
   public Object run(Object[] args) {
      LotteryClickListener.onClickBody((LotteryClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
      return null;
   }
}
