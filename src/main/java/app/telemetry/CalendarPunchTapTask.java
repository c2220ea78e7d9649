package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.CalendarPunchActivity;

public class CalendarPunchTapTask extends AroundClosure {
   public CalendarPunchTapTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      CalendarPunchActivity.TodayClickListener.handleTodayClick((CalendarPunchActivity.TodayClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
