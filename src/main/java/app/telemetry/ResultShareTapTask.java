package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;


public class ResultShareTapTask extends BaseTask {
   public ResultShareTapTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      ((View.OnClickListener) this.state[0]).onClick((View) this.state[1]);
      return null;
   }
}
