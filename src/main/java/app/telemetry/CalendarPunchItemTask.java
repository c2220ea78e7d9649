/*
 * Closure whose run ignores its argument and reads the state array given to its constructor: a
 * punch-container click listener, the clicked View and a JoinPoint2, passed on to
 * handlePunchContainerClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.CalendarPunchActivity;

public class CalendarPunchItemTask extends BaseTask {
   public CalendarPunchItemTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      CalendarPunchActivity.PunchContainerClickListener.handlePunchContainerClick((CalendarPunchActivity.PunchContainerClickListener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
      return null;
   }
}
