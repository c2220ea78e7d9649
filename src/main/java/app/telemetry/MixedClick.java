package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.training.ui.TrainingMixedActivity$BackClickListener;

public class MixedClick extends BaseTask {
   public MixedClick(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // Invokes the original click handler with the captured arguments.
      Object[] state = this.state;
      TrainingMixedActivity$BackClickListener.onClickBody((TrainingMixedActivity$BackClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
      return null;
   }
}
