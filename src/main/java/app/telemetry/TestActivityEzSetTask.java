package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.debug.TestActivity.EzSetListener;

public class TestActivityEzSetTask extends BaseTask {
   public TestActivityEzSetTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      EzSetListener.openEzSet((EzSetListener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
      return null;
   }
}
