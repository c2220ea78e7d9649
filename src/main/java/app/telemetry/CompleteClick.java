package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.training.ui.TrainingCompleteActivity$CloseClickListener;

public class CompleteClick extends BaseTask {
   public CompleteClick(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // Invokes the original click handler with the captured arguments.
      Object[] state = this.state;
      TrainingCompleteActivity$CloseClickListener.onCloseClicked((TrainingCompleteActivity$CloseClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
      return null;
   }
}
