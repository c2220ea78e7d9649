/*
 * Wraps a captured next-click call so it can run later as a BaseTask.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.recording.ui.widget.dateswitcher.DateSwitcher$NextClickListener;

// Closure that runs the woven next-click handler with its captured arguments.
public class MonthSwitchTask extends BaseTask {

    public MonthSwitchTask(Object[] state) {
        super(state);
    }

    /**
     * Ignores its argument: the stored state supplies the listener, view and join point in slots
     * 0, 1 and 2. The call always yields null.
     */
    @Override
    public Object run(Object[] state) {
        Object[] objects = this.state;
        DateSwitcher$NextClickListener.handleNextClick((DateSwitcher$NextClickListener) objects[0], (View) objects[1], (JoinPoint2) objects[2]);
        return null;
    }
}
