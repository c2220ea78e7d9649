package app.telemetry;

import android.view.View;

public class SaveClickClosure extends BaseTask {
   public SaveClickClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SaveClickListener.onClickBody((SaveClickListener)state[0], (View)state[1], (TracedJoinPoint)state[2]);
      return null;
   }
}
