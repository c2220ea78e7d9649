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
      ((TrainingBodyRecordActivity) state[0]).onClick((View) state[1]);
      return null;
   }
}
