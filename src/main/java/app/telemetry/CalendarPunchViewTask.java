/*
 * Calls BackClickListener.handleBackClick with the listener, View and JoinPoint2 cast from state
 * slots 0 to 2; a slot holding another type fails here with ClassCastException.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.CalendarPunchActivity;

// 切面闭包：把被拦截的点击转发给原始处理方法
public class CalendarPunchViewTask extends BaseTask {

    public CalendarPunchViewTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CalendarPunchActivity.BackClickListener.handleBackClick(
                (CalendarPunchActivity.BackClickListener) state[0],
                (View) state[1],
                (JoinPoint2) state[2]);
        return null;
    }
}
