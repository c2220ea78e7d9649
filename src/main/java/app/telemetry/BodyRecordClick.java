package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.norbefen.money.cn.training.ui.TrainingBodyRecordActivity;

public class BodyRecordClick extends AroundClosure {
   public BodyRecordClick(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // Invokes the original click handler with the captured arguments.
      Object[] state = this.state;
      TrainingBodyRecordActivity.handleClick((TrainingBodyRecordActivity)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
