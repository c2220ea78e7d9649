/*
 * Casts the stored state to listener, view and join point and calls
 * RecordTabClickListener.switchToRecordTab; run always returns null once that call has finished.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.ui.RecordTabClickListener;

public class RecordTabClickRunnable extends BaseTask {
    public RecordTabClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        RecordTabClickListener.switchToRecordTab((RecordTabClickListener) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint2) childBindingGroups[2]);
        return null;
    }
}
