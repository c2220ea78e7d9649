package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.debug.TestActivity.MonkeyListener;

public class TestActivityMonkeyTask extends BaseTask {
   public TestActivityMonkeyTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      MonkeyListener.enableMonkey((MonkeyListener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
      return null;
   }
}
