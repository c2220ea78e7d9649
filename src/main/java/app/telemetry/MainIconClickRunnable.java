/*
 * Calls MainIconClickListener.handleClick with the listener, view and join point held at indexes
 * 0, 1 and 2 of the stored array.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.ui.MainIconClickListener;

public class MainIconClickRunnable extends BaseTask {
    public MainIconClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        MainIconClickListener.handleClick((MainIconClickListener) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint2) childBindingGroups[2]);
        return null;
    }
}
