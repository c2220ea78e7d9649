/*
 * Casts BaseTask's state entries to listener, view and join point and calls
 * MainCheckInClickListener.startCheckIn, ignoring run's args and returning null afterward.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.ui.MainCheckInClickListener;

public class MainCheckInClickRunnable extends BaseTask {
    public MainCheckInClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        MainCheckInClickListener.startCheckIn((MainCheckInClickListener) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint2) childBindingGroups[2]);
        return null;
    }
}
