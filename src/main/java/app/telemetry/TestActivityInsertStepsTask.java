package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.debug.TestActivity.InsertStepsListener;

public class TestActivityInsertStepsTask extends BaseTask {
   public TestActivityInsertStepsTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      InsertStepsListener.insertSteps((InsertStepsListener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
      return null;
   }
}
