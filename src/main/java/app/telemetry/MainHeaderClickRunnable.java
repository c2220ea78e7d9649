/*
 * Reads the three state entries by position and passes them to
 * MainHeaderClickListener.handleClick; if the array order differed, the casts would fail at
 * runtime.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.ui.MainHeaderClickListener;

public class MainHeaderClickRunnable extends BaseTask {
    public MainHeaderClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        MainHeaderClickListener.handleClick((MainHeaderClickListener) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint2) childBindingGroups[2]);
        return null;
    }
}
