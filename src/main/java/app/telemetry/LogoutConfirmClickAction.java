package app.telemetry;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.norbefen.money.cn.me.ui.LogoutConfirmListener;

public class LogoutConfirmClickAction extends BaseTask {
   public LogoutConfirmClickAction(Object[] args) {
      super(args);
   }

   // Runs the listener's click body on behalf of the click aspect.
   @Override
   public Object run(Object[] args) {
      LogoutConfirmListener.runLogout$aroundBody0((LogoutConfirmListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
      return null;
   }
}
