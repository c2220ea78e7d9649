package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.ui.ListenerClick14;

public class ListenerClick14Closure extends BaseTask {
   public ListenerClick14Closure(Object[] args) {
      super(args);
   }

   // Runs the listener's click body on behalf of the click aspect.
   @Override
   public Object run(Object[] args) {
      ListenerClick14.handleClick((ListenerClick14) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
      return null;
   }
}
