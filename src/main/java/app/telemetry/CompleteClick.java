/*
 * Closure body that calls onClick on the close listener in state[0] with the View in state[1],
 * returning null; any other array shape fails the casts.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.training.ui.TrainingCompleteActivity.CloseClickListener;

public class CompleteClick extends BaseTask {
   public CompleteClick(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // Invokes the original click handler with the captured arguments.
      Object[] state = this.state;
      ((CloseClickListener) state[0]).onClick((View) state[1]);
      return null;
   }
}
