/*
 * Holds a LuckyBagActivity.LuckyBagTrackClickListener, its clicked view and the AspectJ join point
 * in state and, when run, passes them in that order to trackBagClick.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

import com.norbefen.money.cn.luckybag.LuckyBagActivity;

public class LuckyBagTrackClickClosure extends BaseTask {
   public LuckyBagTrackClickClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      LuckyBagActivity.LuckyBagTrackClickListener.trackBagClick((LuckyBagActivity.LuckyBagTrackClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
