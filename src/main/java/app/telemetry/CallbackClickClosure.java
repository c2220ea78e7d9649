/*
 * Keeps listener, view and join point in state slots 0 to 2 and, when run, passes them to
 * CallbackClickListener.invokeCallbackAndDismiss, ignoring run's own arguments.
 */
package app.telemetry;

import android.view.View;

public class CallbackClickClosure extends BaseTask {
   public CallbackClickClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      CallbackClickListener.invokeCallbackAndDismiss((CallbackClickListener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
      return null;
   }
}
