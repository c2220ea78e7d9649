package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.training.ui.widget.TrainingListHeaderView$ListHeaderSecondAction;

public class ListHeaderSecondClick extends AroundClosure {
   public ListHeaderSecondClick(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // Invokes the original click handler with the captured arguments.
      Object[] state = this.state;
      TrainingListHeaderView$ListHeaderSecondAction.handleBodyRecordClick((TrainingListHeaderView$ListHeaderSecondAction)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
