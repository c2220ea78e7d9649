/*
 * Forwards the stored listener, view and join point to MainCardClickListener.handleClick; the
 * casts rely on the array having been built in that order.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.ui.MainCardClickListener;

public class MainCardClickRunnable extends BaseTask {
    public MainCardClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        MainCardClickListener.handleClick((MainCardClickListener) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint2) childBindingGroups[2]);
        return null;
    }
}
