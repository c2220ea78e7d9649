/*
 * Holds a LuckyBagActivity.DoLuckyBagTrackClickListener, its view and join point in state slots 0
 * to 2 and, when run, passes them to trackDoBagClick.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

import com.norbefen.money.cn.luckybag.LuckyBagActivity;

public class PrizeClickClosure extends BaseTask {
   public PrizeClickClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      LuckyBagActivity.DoLuckyBagTrackClickListener.trackDoBagClick((LuckyBagActivity.DoLuckyBagTrackClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
