package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.training.ui.TrainingCompleteActivity$ShareClickListener;

public class CompleteSummaryClick extends BaseTask {
   public CompleteSummaryClick(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // Invokes the original click handler with the captured arguments.
      Object[] state = this.state;
      TrainingCompleteActivity$ShareClickListener.onShareClicked((TrainingCompleteActivity$ShareClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
      return null;
   }
}
