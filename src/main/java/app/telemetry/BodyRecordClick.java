package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.training.ui.TrainingBodyRecordActivity;

public class BodyRecordClick extends BaseTask {
   public BodyRecordClick(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // Invokes the original click handler with the captured arguments.
      Object[] state = this.state;
      TrainingBodyRecordActivity.handleClick((TrainingBodyRecordActivity)state[0], (View)state[1], (JoinPoint2)state[2]);
      return null;
   }
}
