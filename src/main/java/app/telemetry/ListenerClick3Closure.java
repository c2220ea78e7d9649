package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.ui.ListenerClick3;

public class ListenerClick3Closure extends BaseTask {
   public ListenerClick3Closure(Object[] args) {
      super(args);
   }

   // Runs the listener's click body on behalf of the click aspect.
   @Override
   public Object run(Object[] args) {
      ListenerClick3.handleClick((ListenerClick3) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
      return null;
   }
}
