/*
 * Holds a LuckyBagActivity.RulesClickListener, its view and join point in state and, when run,
 * passes them to showRules and returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

import com.norbefen.money.cn.luckybag.LuckyBagActivity;

public class RulesClickClosure extends BaseTask {
   public RulesClickClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      LuckyBagActivity.RulesClickListener.showRules((LuckyBagActivity.RulesClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
