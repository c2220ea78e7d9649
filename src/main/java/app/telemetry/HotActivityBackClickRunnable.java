/*
 * Forwards the stored listener, view and join point to BackButtonClickListener.handleClick,
 * reading them from indexes 0, 1 and 2 of the state array.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.main.ui.BackButtonClickListener;

public class HotActivityBackClickRunnable extends BaseTask {
    public HotActivityBackClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        BackButtonClickListener.handleClick((BackButtonClickListener) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint2) childBindingGroups[2]);
        return null;
    }
}
