/*
 * Click-aspect closure for PrimaryClickListener with state {listener, view, joinPoint}: run calls
 * onClickBody when the listener holds a FragTaskNewUserPrizeDialog, and handleClick, which covers
 * the prize and report dialogs, when its dialog field is null.
 */
package app.telemetry;

import android.view.View;

public class PrimaryClickClosure extends BaseTask {
   public PrimaryClickClosure(Object[] args) {
      super(args);
   }

   // Runs the listener's click body on behalf of the click aspect.
   @Override
   public Object run(Object[] args) {
      PrimaryClickListener listener = (PrimaryClickListener)this.state[0];
      View view = (View)this.state[1];
      JoinPoint2 joinPoint = (JoinPoint2)this.state[2];
      if (listener.dialog == null) {
         PrimaryClickListener.handleClick(listener, view, joinPoint);
         return null;
      }
      PrimaryClickListener.onClickBody(listener, view, joinPoint);
      return null;
   }
}
