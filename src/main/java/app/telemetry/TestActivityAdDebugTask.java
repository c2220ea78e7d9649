package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.debug.TestActivity.AdDebugListener;

public class TestActivityAdDebugTask extends BaseTask {
   public TestActivityAdDebugTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      AdDebugListener.enableAdDebug((AdDebugListener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
      return null;
   }
}
