/*
 * Closure body that passes the captured action, View and JoinPoint2 (state[0] to state[2]) to the
 * static handleBodyRecordClick and returns null; the array order must match these casts.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.training.ui.widget.TrainingListHeaderView$ListHeaderSecondAction;

public class ListHeaderSecondClick extends BaseTask {
   public ListHeaderSecondClick(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // Invokes the original click handler with the captured arguments.
      Object[] state = this.state;
      TrainingListHeaderView$ListHeaderSecondAction.handleBodyRecordClick((TrainingListHeaderView$ListHeaderSecondAction)state[0], (View)state[1], (JoinPoint2)state[2]);
      return null;
   }
}
