/*
 * Closure whose run reads its constructor's state array as a today click listener, the clicked
 * View and a JoinPoint2, and hands them to handleTodayClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.CalendarPunchActivity;

public class CalendarPunchTapTask extends BaseTask {
   public CalendarPunchTapTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      CalendarPunchActivity.TodayClickListener.handleTodayClick((CalendarPunchActivity.TodayClickListener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
      return null;
   }
}
