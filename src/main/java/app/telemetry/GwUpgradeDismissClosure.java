/*
 * Holds the listener, the clicked view and the join point in state slots 0, 1 and 2; run casts
 * each back, so any other order fails with ClassCastException.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.fragtask.ui.GwUpgradeDismissListener;

public class GwUpgradeDismissClosure extends BaseTask {
   public GwUpgradeDismissClosure(Object[] args) {
      super(args);
   }

   // Runs the listener's click body on behalf of the click aspect.
   @Override
   public Object run(Object[] args) {
      GwUpgradeDismissListener listener = (GwUpgradeDismissListener)this.state[0];
      View view = (View)this.state[1];
      JoinPoint2 joinPoint = (JoinPoint2)this.state[2];
      GwUpgradeDismissListener.onClickBody(listener, view, joinPoint);
      return null;
   }
}
