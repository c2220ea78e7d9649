package app.telemetry;

import android.view.View;

public class SecondaryClickClosure extends BaseTask {
   public SecondaryClickClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      SecondaryClickListener.dismissOnClick((SecondaryClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
