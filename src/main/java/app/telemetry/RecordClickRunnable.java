/*
 * Calls RecordClickListener.handleClick with the listener, view and join point stored in
 * BaseTask's state, reading them by index rather than from run's args.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.ui.RecordClickListener;

public class RecordClickRunnable extends BaseTask {
    public RecordClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        RecordClickListener.handleClick((RecordClickListener) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint2) childBindingGroups[2]);
        return null;
    }
}
