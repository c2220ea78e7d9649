/*
 * AspectJ around-advice closure. run forwards the listener, View and JoinPoint held in state[0] to
 * state[2] to openFakeRewardAd and always returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.debug.TestActivity.FakeRewardAdListener;

public class TestActivityFakeRewardAdTask extends AroundClosure {
   public TestActivityFakeRewardAdTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      FakeRewardAdListener.openFakeRewardAd((FakeRewardAdListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
