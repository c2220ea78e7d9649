/*
 * Calls LastMonthClickListener.handleLastMonthClick with the listener, View and JoinPoint2 cast
 * from slots 0, 1 and 2 of the inherited state array; run ignores its own args and returns null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.CalendarPunchActivity;

// 切面闭包：把被拦截的点击转发给原始处理方法
public class CalendarPunchBindTask extends BaseTask {

    public CalendarPunchBindTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CalendarPunchActivity.LastMonthClickListener.handleLastMonthClick(
                (CalendarPunchActivity.LastMonthClickListener) state[0],
                (View) state[1],
                (JoinPoint2) state[2]);
        return null;
    }
}
