/*
 * Wraps a captured pre-click call as an AspectJ AroundClosure so it can run later.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.recording.ui.widget.dateswitcher.DateSwitcher$PreClickListener;

// Closure that runs the woven pre-click handler with its captured arguments.
public class YearSwitchTask extends AroundClosure {

    public YearSwitchTask(Object[] state) {
        super(state);
    }

    /**
     * Ignores its argument and calls handlePreClick with the listener, view and join point held in
     * state slots 0 to 2, always returning null.
     */
    @Override
    public Object run(Object[] state) {
        Object[] objects = this.state;
        DateSwitcher$PreClickListener.handlePreClick((DateSwitcher$PreClickListener) objects[0], (View) objects[1], (JoinPoint2) objects[2]);
        return null;
    }
}
