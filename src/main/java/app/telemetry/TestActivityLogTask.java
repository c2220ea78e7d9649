package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.debug.TestActivity.LogListener;

public class TestActivityLogTask extends BaseTask {
   public TestActivityLogTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      LogListener.enableLog((LogListener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
      return null;
   }
}
