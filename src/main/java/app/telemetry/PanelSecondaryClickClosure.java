package app.telemetry;

import android.view.View;

public class PanelSecondaryClickClosure extends BaseTask {
   public PanelSecondaryClickClosure(Object[] args) {
      super(args);
   }

   // Runs the listener's click body on behalf of the click aspect.
   @Override
   public Object run(Object[] args) {
      PanelSecondaryClickListener listener = (PanelSecondaryClickListener)this.state[0];
      View view = (View)this.state[1];
      JoinPoint2 joinPoint = (JoinPoint2)this.state[2];
      PanelSecondaryClickListener.onClickBody(listener, view, joinPoint);
      return null;
   }
}
