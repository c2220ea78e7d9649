/*
 * Unpacks the three stored values, in the order listener, view, join point, and calls
 * MainBadgeClickListener.handleClick; run ignores its args and returns null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.ui.MainBadgeClickListener;

public class MainBadgeClickRunnable extends BaseTask {
    public MainBadgeClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        MainBadgeClickListener.handleClick((MainBadgeClickListener) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint2) childBindingGroups[2]);
        return null;
    }
}
