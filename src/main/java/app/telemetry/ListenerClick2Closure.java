package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.ui.ListenerClick2;

public class ListenerClick2Closure extends BaseTask {
   public ListenerClick2Closure(Object[] args) {
      super(args);
   }

   // Runs the listener's click body on behalf of the click aspect.
   @Override
   public Object run(Object[] args) {
      ListenerClick2.handleClick((ListenerClick2) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
      return null;
   }
}
