package app.telemetry;

import android.view.View;

import android.view.View.OnClickListener;

public class MixedClick extends BaseTask {
   public MixedClick(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // Invokes the original click handler with the captured arguments.
      Object[] state = this.state;
      ((OnClickListener)state[0]).onClick((View)state[1]);
      return null;
   }
}
