package app.telemetry;

import android.view.View;

public class ShareTapTask extends BaseTask {
   public ShareTapTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      PunchDialog.CloseClickListener.handleClick((PunchDialog.CloseClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
