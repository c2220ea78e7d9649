/*
 * Casts BaseTask's stored state to listener, view and join point and calls
 * HealthListClickListener.openHealthList; a different array order would fail the casts at runtime.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.main.ui.HealthListClickListener;

public class HealthListClickRunnable extends BaseTask {
    public HealthListClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        HealthListClickListener.openHealthList((HealthListClickListener) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint2) childBindingGroups[2]);
        return null;
    }
}
