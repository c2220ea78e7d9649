package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.ui.ListenerClick7;

public class ListenerClick7Closure extends BaseTask {
   public ListenerClick7Closure(Object[] args) {
      super(args);
   }

   // Runs the listener's click body on behalf of the click aspect.
   @Override
   public Object run(Object[] args) {
      ListenerClick7.handleClick((ListenerClick7) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
      return null;
   }
}
