package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.norbefen.money.cn.training.ui.TrainingCompleteActivity$ShareClickListener;

public class CompleteSummaryClick extends AroundClosure {
   public CompleteSummaryClick(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // Invokes the original click handler with the captured arguments.
      Object[] state = this.state;
      TrainingCompleteActivity$ShareClickListener.onShareClicked((TrainingCompleteActivity$ShareClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
