package app.telemetry;

import android.view.View;


public class BackButtonClickClosure extends BaseTask {
   public BackButtonClickClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      ((View.OnClickListener) this.state[0]).onClick((View) this.state[1]);
      return null;
   }
}
