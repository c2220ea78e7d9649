/*
 * Closure the click aspect runs for finish-style clicks. Its state holds the listener, the clicked
 * view and the join point, and run dispatches on the listener's type. A
 * HealthGuideFinishActivity$FinishClickListener goes to its own handleClick. Any other listener is
 * cast to CloseClickListener and ends in closeBody, which finishes the BMI screen.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.health.ui.guide.HealthGuideFinishActivity$FinishClickListener;

public class FinishClickClosure extends BaseTask {
   public FinishClickClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      if (state[0] instanceof HealthGuideFinishActivity$FinishClickListener) {
         Object[] paramValues = this.state;
         HealthGuideFinishActivity$FinishClickListener.handleClick((HealthGuideFinishActivity$FinishClickListener) paramValues[0], (View)paramValues[1],(JoinPoint2) paramValues[2]);
         return null;
      }
      // The args parameter is ignored; everything comes from the state given to the constructor.
      CloseClickListener.closeBody((CloseClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
      return null;
   }
}
