/*
 * Calls FallbackListenerClick.handleClick with the listener, view and join point stored at indexes
 * 0 to 2 of BaseTask's state, ignoring run's own args.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.main.ui.FallbackListenerClick;

public class FallbackClickRunnable extends BaseTask {
    public FallbackClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        FallbackListenerClick.handleClick((FallbackListenerClick) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint2) childBindingGroups[2]);
        return null;
    }
}
