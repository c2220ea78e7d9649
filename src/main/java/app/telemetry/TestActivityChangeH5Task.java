package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.debug.TestActivity.ChangeH5Listener;

public class TestActivityChangeH5Task extends BaseTask {
   public TestActivityChangeH5Task(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      ChangeH5Listener.changeH5((ChangeH5Listener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
      return null;
   }
}
