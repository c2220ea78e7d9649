package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.debug.TestActivity.FakeRewardAdListener;

public class TestActivityFakeRewardAdTask extends BaseTask {
   public TestActivityFakeRewardAdTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      FakeRewardAdListener.openFakeRewardAd((FakeRewardAdListener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
      return null;
   }
}
