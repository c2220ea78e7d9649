/*
 * Reads listener, view and join point from BaseTask's state by position and passes them to
 * NotReachedClickListener.handleClick, returning null once that call finishes.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.main.ui.NotReachedClickListener;

public class HotActivityNotReachedClickRunnable extends BaseTask {
    public HotActivityNotReachedClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        NotReachedClickListener.handleClick((NotReachedClickListener) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint2) childBindingGroups[2]);
        return null;
    }
}
