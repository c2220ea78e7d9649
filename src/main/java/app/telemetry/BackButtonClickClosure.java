/*
 * Holds a back-button listener, its clicked view and join point in state slots 0 to 2 and, when
 * run, hands them to LuckyBagActivity.BackButtonClickListener.finishActivity.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.luckybag.LuckyBagActivity;

public class BackButtonClickClosure extends BaseTask {
   public BackButtonClickClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      LuckyBagActivity.BackButtonClickListener.finishActivity((LuckyBagActivity.BackButtonClickListener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
      return null;
   }
}
